/*
 * Parses a {code, message, data} body with Gson; getParameterized builds the type Json<clazz>, so
 * data is filled as clazz rather than as a generic map.
 */
package com.base.common.main.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 通用返回：{code, message, data:T}
 *
 */
public class Json<T> {
	T data;

	public static <T> Json<T> fromJson(String json, Class<T> clazz) {
		return new Gson().fromJson(json, TypeToken.getParameterized(Json.class, clazz).getType());
	}

	public T getData() {
		return data;
	}
}
