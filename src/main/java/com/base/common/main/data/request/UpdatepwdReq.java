/*
 * Password change request body carrying the account, the old password and the new one on top of
 * RequestData; each field stays null until its setter runs.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 修改密码请求实体
 *
 */
public class UpdatepwdReq extends RequestData {
	/** 旧密码 */
	private String pwd;
	/** 新密码 */
	private String newpwd;
	/** 账号 */
	private String user;

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getNewpwd() {
		return newpwd;
	}

	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
