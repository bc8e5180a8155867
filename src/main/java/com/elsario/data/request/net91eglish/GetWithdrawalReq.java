/*
 * Carries num and userId as strings, both null unless the caller sets them.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetWithdrawalReq extends RequestData {

    public String num;
    public String userId;
}
