/*
 * Asks for capital details of one user, given by the string userId.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetCapitalDetailsReq extends RequestData {

    public String userId;
}
