/*
 * Holds only a page number string for a paged list of booked courses.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class MyCoursesOfbookedReq extends RequestData {
    public String pageNum;
}
