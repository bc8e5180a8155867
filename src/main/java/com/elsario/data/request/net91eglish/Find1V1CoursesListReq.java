/*
 * Carries only a page number, as a string, for a paged course list.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class Find1V1CoursesListReq extends RequestData {
    public String pageNum;
}
