/*
 * Registration request whose public fields callers assign directly; this class checks or fills in
 * none of them itself.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 注册请求实体
 *
 */
public class RegisterReq extends RequestData{

	/** 手机号码 */
	public  String mobile;
	/** 密码 */
	public String password;
	/** 确认密码 */
	public String confirmPassword;
	/** 性别 */
	public String sex;
	/** 孩子生日 */
	public String childrenBirthday;
	/** 验证码 */
	public String code;
	public String recommedMobile;
}
