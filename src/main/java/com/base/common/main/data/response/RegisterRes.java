/*
 * Registration response that adds only a serialVersionUID to ResponseData.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

/**
 * 注册返回实体
 *
 */
public class RegisterRes extends ResponseData {
	private static final long serialVersionUID = 8043029765201370800L;
}
