/*
 * Generic wrapper type that declares no fields or methods.
 */
package com.base.common.main.data.response;

public class JsonResult<T> {
}
