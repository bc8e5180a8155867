/*
 * Declares no fields; it only adds a distinct type over RequestData.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetStudentNoviceGuidanceReq extends RequestData {
}
