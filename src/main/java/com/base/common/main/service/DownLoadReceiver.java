/*
 * Handles a download broadcast by looking up the download whose id is stored under "downloadId" in
 * the default shared preferences, the same key SystemModel writes when it enqueues. On success it
 * saves the local file path and hands it to AutoInstall. On failure it shows a toast, removes the
 * download and clears the default preferences. Other statuses are only logged.
 */
package com.base.common.main.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

public class DownLoadReceiver extends BroadcastReceiver{

	private static final String DL_ID = "downloadId";

	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Logs the id from the intent but filters by the stored id, so the stored id decides which
		// download is checked.
		Log.v("intent",intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) + "");
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		queryDownloadStatus(context);
	}
	
	private void queryDownloadStatus(Context context) {
		DownloadManager.Query query = new DownloadManager.Query();
		// If no id was stored, 0 is used as the filter.
		query.setFilterById(prefs.getLong(DL_ID, 0));
		// From the context: SystemModel's static is unset in a process started after the download.
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor c =  downloadManager.query(query);
		// An empty cursor skips the switch and is closed at the end.
		if (c.moveToFirst()) {
			int status = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			// No break here, so a paused download logs PAUSED, PENDING and RUNNING before the
			// break.
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.v("down", "下载完成");
				// 下载完成安装APK   
				Log.v("down", "did=" + prefs.getLong(DL_ID, 0));
				String uristr = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).replace("file://", "");
				prefs.edit().putString("downurl", uristr).commit();
				Log.v("down", "uristr=" + uristr);  
				AutoInstall.setUrl(uristr);
				AutoInstall.install(context);
				c.close();
				return;
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");
				Toast.makeText(context, "更新地址不正确，下载新版本失败！", Toast.LENGTH_SHORT).show();
				downloadManager.remove(prefs.getLong(DL_ID, 0));
				// clear() wipes every key in the default preferences, not only the download id.
				prefs.edit().clear().commit();
				c.close();
				return;
			}

		}
		c.close();
	}
}
