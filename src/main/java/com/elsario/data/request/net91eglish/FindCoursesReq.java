package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

/**
 * Three filter fields and the page number, each left null unless the caller sets it.
 */
public class FindCoursesReq extends RequestData {
    public String courseType;
    public String seriesId;
    public String stageId;
    public String pageNum;

}
