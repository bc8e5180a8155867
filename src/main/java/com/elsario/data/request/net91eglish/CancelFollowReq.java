/*
 * Names the teacher, by string teacherId, whose follow is being cancelled.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class CancelFollowReq extends RequestData {
    public String teacherId ;

}
