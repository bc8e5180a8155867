/*
 * Declares no fields; its content is whatever RequestData already holds.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class StudentInfoReq extends RequestData {
}
