/*
 * Declares no fields; any content comes from its RequestData base.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class FindCourseTodayReq extends RequestData {
}
