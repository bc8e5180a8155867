/*
 * Pairs a time arrangement id with a course id, both strings, in one request.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class SaveTeacherTimeBookingReq extends RequestData {
    public String timeArrangementId;
    public String courseId;
}
