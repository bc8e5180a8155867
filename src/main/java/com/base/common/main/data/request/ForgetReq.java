package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 忘记密码请求实体
 *
 */
public class ForgetReq extends RequestData {
	/** 手机号码 */
	public  String mobile;
	/** 密码 */
	public String password;
	/** 确认密码 */
	public String confirmPassword;
}
