/*
 * Holds the single teacher id whose time arrangement is requested, as a string.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class FindTeacherTimeArrangementReq extends RequestData {
    public String teacherId;
}
