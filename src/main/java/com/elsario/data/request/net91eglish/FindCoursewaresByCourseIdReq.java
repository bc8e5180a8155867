/*
 * Request with an id plus learned and message values, each a nullable string.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class FindCoursewaresByCourseIdReq extends RequestData {
    public String id;
    public String learned;
    public String message;
}
