/*
 * Forgotten-password response that adds nothing to ResponseData but a serialVersionUID.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

/**
 * 忘记密码返回实体
 *
 */
public class ForgetRes extends ResponseData {
	private static final long serialVersionUID = 8043029765201370800L;
}
