/*
 * Request holding an id, a type and a page number, each a string left null unless set.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class CheckByIdReq extends RequestData {

    public String id;
    public String type;
    public String pageNum;
}
