/*
 * Plain holder for the user data returned by login, with public fields and a few accessors; the
 * hour counts are Integer, so they stay null when absent.
 */
package com.base.common.main.data.response;

/**
 * 登录用户信息（登录返回的 data）
 *
 */
public class LoginUserRes {
	public String token;
	public String name;
	public String avatar;
	/** 主修课时 */
	public Integer mainCourseHours;
	/** 辅修课时 */
	public Integer minorCourseHours;

	public String getToken() {
		return token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMainCourseHours(Integer mainCourseHours) {
		this.mainCourseHours = mainCourseHours;
	}
}
