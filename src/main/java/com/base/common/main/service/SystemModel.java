/*
 * Singleton that enqueues a file download with the system DownloadManager and stores the returned
 * id under "downloadId" in the default shared preferences. DownLoadReceiver later reads that key
 * to check the status. The download manager reference is also kept in a public static field.
 */
package com.base.common.main.service;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

public class SystemModel {

	private static SystemModel sSystemModel = null;
	public static DownloadManager downloadManager;
	private static final String DL_ID = "downloadId";
	private SharedPreferences prefs;
	private Context context;

	private SystemModel() {

	}

	// get the instance of the object.
	public static synchronized SystemModel getInstance() {
		if (sSystemModel == null) {
			sSystemModel = new SystemModel();
		}

		return sSystemModel;
	}

	// pre download.
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public Long doDownloadByUrl(String url, Context content, String Title) {

			try {
				prefs = PreferenceManager.getDefaultSharedPreferences(content);

				// Reassigned on every call, so the static always holds the manager from the latest
				// download.
				downloadManager = (DownloadManager) content
						.getSystemService(Context.DOWNLOAD_SERVICE);

				Uri uri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				// 设置允许使用的网络类型，这里是移动网络和wifi都可以
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);
				request.setAllowedOverRoaming(true);

				// Picks a notification that stays after completion on API 11 and above. Older
				// devices get only a running notification.
				if (Build.VERSION.SDK_INT >= 11) {
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				} else {
					request.setShowRunningNotification(true);
				}
				long id = -1;
				request.setTitle(Title);
				request.setVisibleInDownloadsUi(true);
				// Title is used both as the notification title and as the file name in the app's
				// external Downloads folder, so a title with path characters changes the
				// destination.
				request.setDestinationInExternalFilesDir(content,
						Environment.DIRECTORY_DOWNLOADS, Title);
				id = downloadManager.enqueue(request);
				Log.v("down", "did0=" + id);
				// Committed synchronously so the id is stored before any completion broadcast
				// reads it. A new download overwrites the previous id.
				prefs.edit().putLong(DL_ID, id).commit();
				return id;
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(content, "下载失败，请检查下载功能是否被屏蔽！", Toast.LENGTH_LONG).show();
				return -1l;
			}
	}

}
