/*
 * Base for response bodies that carry the shared code and message strings; subclasses add their
 * own fields, and it is Serializable with a fixed version id.
 */
package com.base.common.main.data;

import java.io.Serializable;

/**
 * 返回数据：code 与 message，子类再加各自的字段（不含 data）
 *
 */
public class ResponseData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String code;
	public String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
