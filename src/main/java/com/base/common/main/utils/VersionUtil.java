/*
 * Reads the app's version name from the package manager; any exception is printed and, like a null
 * name, turns into an empty string.
 */
package com.base.common.main.utils;

import android.content.Context;

/**
 * 版本信息
 *
 */
public class VersionUtil {
	/** 版本名，取不到时为 "" */
	public static String getAppVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
