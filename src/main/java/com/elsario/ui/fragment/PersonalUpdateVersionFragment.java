/*
 * Checks the server for a newer app version and tracks the download. getVersion shows a spinner
 * and sends request id 1. onSuccess parses the reply as UpdateLoadRes, and showVersion closes the
 * spinner. When the code is "0" and the server version is higher than Api.version, showVersion
 * opens an UpdateDialog with this class as its listener. When that dialog reports a download
 * reference, a loading dialog appears and a Timer polls DownloadManager for that id, posting
 * progress text to the UI thread. Cancelling the loading dialog stops the timer and removes the
 * download, and onDestroy also stops the timer.
 */
package com.elsario.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.base.common.main.data.ResponseData;
import com.base.common.main.data.request.UpdateLoadReq;
import com.base.common.main.data.response.UpdateLoadRes;
import com.base.common.main.http.Api;
import com.base.common.main.service.ObserverService;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.dialog.DialogSimple;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.dialog.UpdateDialog;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class PersonalUpdateVersionFragment extends PersonalUpdateVersionDotFragment implements
        UpdateDialog.UpdateDialogListener {

	String apkUrl;
	/**
	 * onSuccess matches this id, so any response with id 1 is parsed here as UpdateLoadRes.
	 */
	private static int REQUESTID_VERSION = 1;
	LoadingDialog mLoadingDialog;
	LoadingDialog mOpenDialog;

	/**
	 * 退出
	 */
	public void exit() {
		DialogSimple exit = new DialogSimple(getActivity());
		exit.setTitle(R.string.exit_title);
		exit.setSureTitle(R.string.exit);
		exit.setOkListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Broadcasts "exit" and then "appexit" before finishing the host activity.
				ObserverService.getInstance().sendCmd("exit", intent);
				ObserverService.getInstance().sendCmd("appexit", intent);
				getActivity().finish();
			}
		});
		exit.show();
		ShowDialog(exit);
	}

	public void ShowDialog(Dialog dialog) {

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		WindowManager wm = getActivity().getWindowManager();
		Display d = wm.getDefaultDisplay();
		lp.width = d.getWidth();
		dialog.getWindow().setAttributes(lp);
	}

    public void showVersion(ResponseData rData) {
        // Closed first, so the spinner goes away even when the code is not "0" or the version is
        // not newer.
        closeDialog();
        if (rData != null && rData.getCode().equals("0")) {
            // The cast needs an UpdateLoadRes, which is what onSuccess passes in.
            UpdateLoadRes upRes = (UpdateLoadRes) rData;
            apkUrl = upRes.getApkUrl();

            WindowManager wm = getActivity().getWindowManager();
            Display d = wm.getDefaultDisplay();
            if (upRes != null && upRes.getVersion() > Api.version ) {
                UpdateDialog updateDialog = new UpdateDialog(getActivity(), apkUrl);
                updateDialog.setListener(PersonalUpdateVersionFragment.this);
                updateDialog.show();
                WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();
                lp.width = d.getWidth();
                updateDialog.getWindow().setAttributes(lp);
            }
        }
    }

	/**
	 * 获取版本信息
	 */
	public void getVersion() {
		openDialog();
		onUpdateRequest();
	}

	private void onUpdateRequest() {
		UpdateLoadReq upLoadReq = new UpdateLoadReq();
		request(REQUESTID_VERSION, upLoadReq);
	}

	@Override
	public void onSuccess(int requestId, String result) {
		// Parse errors are logged and close the check dialog.
		try {
			if (REQUESTID_VERSION == requestId) {
				UpdateLoadRes u = new Gson().fromJson(result, UpdateLoadRes.class);
				showVersion(u);
			}
		} catch (Exception e) {
			e.printStackTrace();
			closeDialog();
		}
	}

	@Override
	public void onSureClickListener(long reference) {
		// The reference is stored after the dialog opens, but the cancel listener reads mReference
		// only when the user cancels.
		openLoading("正在下载...");
		updateViews(reference);
		mReference = reference;
	}

	public void openLoading(String mes) {
		mLoadingDialog = new LoadingDialog(getActivity());
		mLoadingDialog.setLoadText(mes);
		mLoadingDialog.show();
		mLoadingDialog.setListener(new LoadingDialog.LoadingDialogListener() {

			@SuppressLint("NewApi")
			@Override
			public void onCancel() {
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
					// -1 means no download has started, so there is nothing to stop or remove.
					if (mReference != -1) {
						if (mTimer != null) {
							mTimer.cancel();
						}
						mTimer = null;
						DownloadManager downloadManager = (DownloadManager) getActivity()
								.getSystemService(
										getActivity().DOWNLOAD_SERVICE);
						downloadManager.remove(mReference);
					}
				}
			}
		});
	}

	/**
	 * Holds -1 until onSureClickListener stores a DownloadManager id.
	 */
	long mReference = -1;
	Timer mTimer;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;
	}

	private void updateViews(final long downlaodId) {
		try {
			mTimer = new Timer();
			// The TimerTask runs on the Timer's own thread, so every dialog change is posted
			// through runOnUiThread.
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					Cursor cursor = null;
					try {
						DownloadManager.Query q = new DownloadManager.Query();
						q.setFilterById(downlaodId);
						cursor = ((DownloadManager) getActivity().getSystemService(
								getActivity().DOWNLOAD_SERVICE)).query(q);
						cursor.moveToFirst();
						int downloadedColumn = cursor
								.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
						int totalColumn = cursor
								.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
						if (downloadedColumn == 0 || totalColumn == 0) {
							return;
						}

						final int bytes_downloaded = cursor.getInt(downloadedColumn);
						final int bytes_total = cursor.getInt(totalColumn);
						// The cast to long comes before the multiplication to avoid overflow: 30
						// MB is 31,457,280 bytes, and times 100 that is about 3.1 billion, beyond
						// int's maximum. A zero total throws ArithmeticException, which the catch
						// prints, and the next tick tries again.
						final int progress = (int) ((long) bytes_downloaded * 100 / bytes_total);
						// At 100 the timer stops and the dialog is dismissed and set to null, so
						// any updates already posted skip it.
						if (progress == 100) {
							mTimer.cancel();
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mLoadingDialog != null) {
										mLoadingDialog.setLoadText("已下载完成");
										mLoadingDialog.dismiss();
										mLoadingDialog = null;
									}
								}
							});
						} else {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mLoadingDialog != null) {
										mLoadingDialog.setLoadText("已下载" +
												PersonalUpdateVersionFragment.bytes2kb(bytes_downloaded));
									}
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Closed on every path, the early return and a throw included.
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			}, 0, 10);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("main", e.getMessage());
		}

	}

	/**
	 * Example: 1,572,864 bytes gives 1.5 and returns "1.5MB". 512,000 bytes gives 0.49 MB rounded
	 * up, which is not above 1, so it returns "500.0KB". Exactly 1,048,576 bytes gives 1.0, which
	 * is also not above 1, so it returns "1024.0KB".
	 */
	public static String bytes2kb(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		if (returnValue > 1) {
			return (returnValue + "MB");
		}
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		return (returnValue + "KB");
	}

	public void closeDialog() {
		// The field is null when no check has started, for example when an error arrives before
		// getVersion ran.
		if (mOpenDialog != null) {
			mOpenDialog.dismiss();
		}
	}

	public void openDialog() {
		mOpenDialog = new LoadingDialog(getActivity());
		mOpenDialog.show();
		mOpenDialog.setListener(new LoadingDialog.LoadingDialogListener() {
			@SuppressLint("NewApi")
			@Override
			public void onCancel() {
				if (mOpenDialog != null) {
					mOpenDialog.dismiss();
				}
			}
		});
	}

	@Override
	protected void onHttpError(Exception exception) {
		super.onHttpError(exception);
		// A failed request also closes the check spinner.
		closeDialog();
	}
}
