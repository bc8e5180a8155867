/*
 * Logout request body that adds only the token, null until setToken is called.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 退出登录请求实体
 *
 */
public class LogoutReq extends RequestData {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
