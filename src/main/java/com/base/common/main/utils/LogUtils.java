/*
 * Gates Android log output behind one switch and one tag, both held in static fields. The setters
 * change them for every caller at once. Each print method checks the switch and skips null
 * messages before writing at its own log level.
 */
package com.base.common.main.utils;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * Description:控制台输出管理
 */
public class LogUtils {

	/**
	 * All print methods read this one switch, so turning it off silences every level, not only
	 * debug.
	 */
	private static boolean sIsEnable = true; // 控制台输出默认开启
	/**
	 * Default tag, used until setLogTag receives a non-empty value.
	 */
	private static String sTag = "Debug";

	/**********************************************************************
	 * 设置是否开启输出 
	 * @param enabled true：开启 false：关闭 
	 **********************************************************************/
	public static void setEnabled(boolean enabled) {
		sIsEnable = enabled;
	}

	/**********************************************************************
	 * 是否在控制台输出 
	 * @return
	 **********************************************************************/
	public static boolean isEnabled() {
		return sIsEnable;
	}

	/**********************************************************************
	 * 设置Log tag 
	 * @param strTag
	 **********************************************************************/
	@SuppressLint("NewApi")
	public static void setLogTag(String strTag) {
		// Null or empty input is ignored and the previous tag stays in effect.
		if (null != strTag && !strTag.isEmpty()) {
			sTag = strTag;
		}
	}

	/**********************************************************************
	 * 控制台输出信息 
	 * @param message
	 **********************************************************************/
	public static void pI(String message) {
		// A null message is dropped silently instead of being handed to Log.
		if (sIsEnable && null != message) {
			Log.i(sTag, message);
		}
	}

	/**********************************************************************
	 * 控制台输出警告 
	 * @param message
	 **********************************************************************/
	public static void pW(String message) {
		if (sIsEnable && null != message) {
			Log.w(sTag, message);
		}
	}

	/**********************************************************************
	 * 控制台输出错误
	 * @param message
	 **********************************************************************/
	public static void pE(String message) {
		if (sIsEnable && null != message) {
			Log.e(sTag, message);
		}
	}

	/**********************************************************************
	 * 控制台输出Debug 
	 * @param message
	 **********************************************************************/
	public static void pD(String message) {
		if (sIsEnable && null != message) {
			// Debug output follows the same switch as the other levels and is not tied to a build
			// type.
			Log.d(sTag, message);
		}
	}
}
