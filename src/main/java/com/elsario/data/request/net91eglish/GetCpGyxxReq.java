/*
 * Carries a single string field cpbh, null until the caller assigns it.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetCpGyxxReq extends RequestData {

    public String cpbh;
}
