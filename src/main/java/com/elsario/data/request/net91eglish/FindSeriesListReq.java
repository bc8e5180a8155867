/*
 * Filters the series list by one course type string, null unless set.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class FindSeriesListReq extends RequestData {
    public String courseType;
}
