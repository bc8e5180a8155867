/*
 * Password check: null gives false, and Pattern.matches needs the whole string to fit, compiling
 * the pattern on each call.
 */
package com.base.common.main.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 *
 */
public class Validator {
	/** 密码：6~12位字母或数字 */
	public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{6,12}$";

	public static boolean isPassword(String password) {
		return password != null && Pattern.matches(REGEX_PASSWORD, password);
	}
}
