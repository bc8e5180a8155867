/*
 * Bottom-anchored dialog offering an app update from the URL given to the constructor. Cancel just
 * dismisses. Confirm passes the URL, the context and a fixed APK file name to
 * SystemModel.doDownloadByUrl, hands the returned long to the listener, and then dismisses.
 */
package com.elsario.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.base.common.main.service.SystemModel;
import com.elsario.R;

/**
 * 
 * @Description: 更新dialog
 */
public class UpdateDialog extends Dialog {

	Button sure_btn, cancle_btn;
	String apkUrl;
	TextView update_contents;
	TextView ver_num;
	Button dl_btn;
	Button cancle_dl_btn;

	UpdateDialogListener mListener;
	SystemModel model = SystemModel.getInstance();
	private Context mContext;

	/**
	 * 
	 * @param context
	 * @param url
	 *            下载地址
	 */
	public UpdateDialog(Context context, String url) {
		super(context, R.style.Dialog_Style);
		this.mContext = context;
		// Kept for the confirm handler and not checked here, so a null or empty URL reaches
		// doDownloadByUrl as it is.
		this.apkUrl = url;
		setCustomDialog();
	}

	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_update, null);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	getWindow().setGravity(Gravity.BOTTOM);
		ver_num = (TextView) mView.findViewById(R.id.ver_num);
		update_contents = (TextView) mView.findViewById(R.id.ver_content);
		sure_btn = (Button) mView.findViewById(R.id.sure_btn);
		cancle_btn = (Button) mView.findViewById(R.id.cancle_btn);
		super.setContentView(mView);
		init();
	}

	/**
	 * 在更新范围内的初始化界面
	 */
	private void init() {
		cancle_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long reference = model.doDownloadByUrl(apkUrl, mContext,"iSESOL_MES_Worker.apk");
				// setListener must have been called before confirm is pressed, because the
				// listener is used without a null check.
				mListener.onSureClickListener(reference);
				dismiss();
			}
		});
	}

	/**
	 * The listener receives the value returned by doDownloadByUrl once the user confirms.
	 */
	public void setListener(UpdateDialogListener l) {
		mListener = l;
	}

	public interface UpdateDialogListener {
		/**
		 * 更新确认后监听
		 */
		void onSureClickListener(long m);
	}
}
