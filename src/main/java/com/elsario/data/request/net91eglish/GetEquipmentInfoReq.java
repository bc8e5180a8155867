/*
 * Declares no fields; anything it carries comes from RequestData.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetEquipmentInfoReq extends RequestData {
}
