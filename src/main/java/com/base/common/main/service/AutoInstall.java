/*
 * Opens the system installer on a local APK; setUrl must run first, since a null path makes new
 * File throw.
 */
package com.base.common.main.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开系统安装器安装下载好的 APK
 *
 */
public class AutoInstall {
	private static String mUrl;

	/** 本地 APK 路径 */
	public static void setUrl(String url) {
		mUrl = url;
	}

	public static void install(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(mUrl)), "application/vnd.android.package-archive");
		// Required when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
