/*
 * Detects rapid repeat clicks app-wide by comparing each call's time with one shared timestamp
 * from the previous call.
 */
package com.base.common.main.utils;

/**
 * Description:针对重复点击进行判定
 */
public class NoDoubleClickUtils {

	private static final int SPACE_TIME = 500; // 相邻点击间隔500毫秒
	private static long lastClickTime; // 上一次点击时间

	/**********************************************************************
	 * 初始化最近一次点击的时间 
	 **********************************************************************/
	public static void initLastClickTime() {
		// After a reset the next call returns false, because the current time is far more than 500
		// ms past zero.
		lastClickTime = 0;
	}

	/**********************************************************************
	 * 判断是否是双击 
	 * return 是否是双击
	 **********************************************************************/
	public synchronized static boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		boolean isDoubleClick;
		// A gap of exactly 500 ms still counts as a double click: calls at 1000 and 1500 give
		// true, while 1000 and 1501 give false.
		if (currentTime - lastClickTime > SPACE_TIME) {
			isDoubleClick = false;
		} else {
			isDoubleClick = true;
		}
		// The timestamp is updated even on a double click, so clicks every 300 ms keep reporting
		// true.
		lastClickTime = currentTime;
		return isDoubleClick;
	}
}
