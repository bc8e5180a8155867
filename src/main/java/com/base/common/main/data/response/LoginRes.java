/*
 * Login response whose data field holds a LoginUserRes, read and replaced through getData and
 * setData.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

/**
 * 登录返回实体
 *
 */
public class LoginRes extends ResponseData {
	private static final long serialVersionUID = 8043029765201370800L;
	LoginUserRes data;

public LoginUserRes getData() {
		return data;
	}

	public void setData(LoginUserRes data) {
		this.data = data;
	}
}
