/*
 * Response to the password-recovery code request; it adds only a serialVersionUID to ResponseData.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

/**
 * 找回密码验证码返回实体
 *
 */
public class ForgetSmsRes extends ResponseData {
	private static final long serialVersionUID = 8043029765201370800L;
}
