/*
 * Login request body that adds the account and password to RequestData; both stay null until their
 * setters are called.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 登录请求实体
 *
 */
public class LoginReq extends RequestData {
	/** 账号 */
	private String username;
	/** 密码 */
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
