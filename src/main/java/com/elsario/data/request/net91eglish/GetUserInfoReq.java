/*
 * Identifies the user whose info is requested by one string userId.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetUserInfoReq extends RequestData {

    public String userId;
}
