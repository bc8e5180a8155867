/*
 * Holds one string field cpbh, null until assigned by the caller.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetProductInfoReq extends RequestData {

    public String cpbh;
}
