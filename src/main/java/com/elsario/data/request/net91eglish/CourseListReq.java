/*
 * Course list request with code, level and page number, all as strings.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class CourseListReq extends RequestData {

    public String code;
    public String pageNum;
    public String level;
}
