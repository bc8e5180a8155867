/*
 * Response to the registration SMS request; it adds only a serialVersionUID to ResponseData.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

/**
 * 注册发送短信实体
 *
 */
public class RegisterSmsRes extends ResponseData {
	private static final long serialVersionUID = 8043029765201370800L;
}
