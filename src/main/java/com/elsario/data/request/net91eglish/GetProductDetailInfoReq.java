/*
 * Holds one string cpbh, the same single field that GetProductInfoReq declares.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetProductDetailInfoReq extends RequestData {

    public String cpbh;
}
