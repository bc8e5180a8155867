/*
 * Asks for account details of one user, identified by a string userId.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetAccountDetailsReq extends RequestData {
    public String userId;
}
