/*
 * Paged request by id and type whose page size defaults to "15".
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class FindEvaluateByPageReq extends RequestData {
    public String id;
    public String type;
    public String pageSize = "15";
    public String pageNum;
}
