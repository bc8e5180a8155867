/*
 * Paged study record request with a type string and a page number string.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class MoreStudyRecordReq extends RequestData {

    public String type;
    public String pageNum;
}
