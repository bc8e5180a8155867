package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 注册发送短信实体
 *
 */
public class RegisterSmsReq extends RequestData{

	/** 手机号码 */
	public  String mobile;
}
