package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 找回密码验证码请求实体
 *
 */
public class ForgetSmsReq extends RequestData {
	/** 手机号 */
	public String mobile;
	/** 验证码 */
	public String code;
}
