/*
 * Declares no fields; any content comes from the ResponseData base.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetEquipmentInfoRes  extends ResponseData{
}
