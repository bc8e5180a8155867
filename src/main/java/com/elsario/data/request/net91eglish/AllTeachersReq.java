/*
 * Request fields for a paged teacher list: course id, week type and page number, all strings.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class AllTeachersReq extends RequestData{
    public String courseId;
    public String weekType;
    public String pageNum;
}
