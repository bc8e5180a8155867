/*
 * Receiver that, when a package replaced broadcast names a package with a fixed prefix, starts a
 * fixed activity in a new task so the app reopens after updating.
 */
package com.base.common.main.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class InstallFinish extends BroadcastReceiver{
	
	private static String url;
	private SharedPreferences prefs;
	
	public static void setUrl(String urlStr){
		url = urlStr;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only ACTION_PACKAGE_REPLACED is handled, and other actions are ignored.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
			Uri uri = intent.getData();
			// For a "package:" URI the scheme specific part is the package name.
			String packageName = uri.getSchemeSpecificPart();
			
			// restart the app after it has been updated
			if (packageName.startsWith("com.elsario")){
				Intent restartIntent = new Intent();
				// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
				// receiver context.
				restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName comp = new ComponentName("com.elsario", "com.elsario.ui.login.SwitchActivity");
				restartIntent.setComponent(comp);
				restartIntent.setAction("android.intent.action.VIEW");
				context.startActivity(restartIntent);
			}
		}
	}
}
