/*
 * Filters the stage list by a single course type string, null by default.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class FindStageListReq extends RequestData {
    public String courseType;
}
