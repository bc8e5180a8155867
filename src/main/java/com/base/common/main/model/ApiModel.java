/*
 * Pairs a request URL with its parameters in a raw HashMap.
 */
package com.base.common.main.model;

import java.util.HashMap;

/**
 * 一个请求的地址和参数
 *
 */
public class ApiModel {
	public String url;
	public HashMap params;

	public void setParams(HashMap params) {
		this.params = params;
	}
}
