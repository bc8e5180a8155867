/*
 * Holds only the teacher id for a follow request, null until assigned.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class FollowReq extends RequestData {
    public String teacherId;
}
