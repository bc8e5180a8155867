/*
 * Adds no fields of its own; it carries only what ResponseData defines.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class SaveTeacherTimeBookingRes extends ResponseData {
}
