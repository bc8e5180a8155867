/*
 * Holds the process-wide login state as static fields shared by every screen, plus two helpers: a
 * check for any connected network and a switch to the language saved through LoginModel.
 */
package com.base.common.main.consts;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.base.common.main.data.response.LoginRes;
import com.base.common.main.model.LoginModel;

import java.util.Locale;

/**
 * 全局常量与登录状态
 *
 */
public class Constants {
	/** 登录令牌 */
	public static String token;
	public static String owner;
	public static boolean islogin = false;
	public static LoginRes loginData;
	/** 屏幕宽度的五分之一 */
	public static int width;

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a missing
	 * service or a null or empty array gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 使用保存的语言
	 */
	public static void switchLanguage(Context context) {
		String language = LoginModel.getInstance().getLanguage(context);
		// With no saved language the current locale is left as it is.
		if (TextUtils.isEmpty(language)) {
			return;
		}
		Configuration config = context.getResources().getConfiguration();
		config.locale = new Locale(language);
		// Applies the new locale to this context's resources, so strings looked up after this call
		// use it.
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
	}
}
