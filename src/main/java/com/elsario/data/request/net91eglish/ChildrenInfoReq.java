/*
 * Declares no fields of its own; its content is whatever RequestData holds.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class ChildrenInfoReq extends RequestData {
}
