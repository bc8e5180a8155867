/*
 * Normalizes missing text for display: null, the empty string and "null" in any letter case become
 * "-" or "".
 */
package com.base.common.main.utils;

public class StringUtil {

	public static String isNullReturnSlash(String str) {
		if (str == null || "null".equalsIgnoreCase(str) || "".equalsIgnoreCase(str))
			return "-";
		return str;
	}

	public static String isNullReturnNone(String str) {
		if (str == null || "null".equalsIgnoreCase(str) || "".equalsIgnoreCase(str))
			return "";
		return str;
	}

}
