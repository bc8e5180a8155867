package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 检查验证码请求实体
 *
 */
public class CheckCodeReq extends RequestData {

	/**手机号码*/
	public String mobile;
	/**验证码*/
	public String code;

}
