/*
 * Carries only the course id for a booking, left null until set.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class BookingReq extends RequestData {

    public String courseId;
}
