/*
 * Holds only a string userId identifying whose share info is requested.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetShareInfoReq extends RequestData {

    public String userId;
}
