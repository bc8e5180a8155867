/*
 * Spinner dialog with no background that rotates an image continuously and can show a status line.
 * Touching outside does not cancel it. Pressing back reports to an optional LoadingDialogListener.
 */
package com.elsario.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsario.R;

public class LoadingDialog extends Dialog {

	private ImageView iv_login_wait;
	LoadingDialogListener mListener;
	private TextView load_txt;
	
	/**
	 * 
	 * @param context
	 */
	public LoadingDialog(Context context) {
		super(context, R.style.Dialog_Styles_NO_BG);
		setCustomDialog();
	}
	
	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_loading_layout, null);
		iv_login_wait = (ImageView) mView.findViewById(R.id.iv_login_wait);
		load_txt = (TextView) mView.findViewById(R.id.load_txt);
		setCanceledOnTouchOutside(false);
		 // One full turn from 0 to 359 degrees about the image centre every 2500 ms, restarting
		 // forever at a constant rate.
		 Animation mAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		 mAnim.setDuration(2500);
		 mAnim.setRepeatCount(Animation.INFINITE);
		 mAnim.setRepeatMode(Animation.RESTART);
		 mAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
		 LinearInterpolator lin = new LinearInterpolator();
		 mAnim.setInterpolator(lin);

		 // The animation is attached to the image before the view becomes the content, and it
		 // starts on the first frame drawn.
		 iv_login_wait.startAnimation(mAnim);
		 super.setContentView(mView);
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}
	
	public void setLoadText(CharSequence txt){
		load_txt.setText(txt);
	}
	public void setLoadText(int mes){
		load_txt.setText(mes);
	}
	
	public void setListener(LoadingDialogListener loadingDialogListener) {
		mListener = loadingDialogListener;
	}

	@Override
	public void onBackPressed() {
		// The base call cancels the dialog before the listener is told.
		super.onBackPressed();
		if (mListener != null) {
			mListener.onCancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down notifies the listener and returns false without calling super; every other
		// key goes to the default handling.
		boolean b;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (mListener != null) {
				mListener.onCancel();
			}
			b = false;
			break;

		default:
			b = super.onKeyDown(keyCode, event);
			break;
		}
		return b;
	}

	public interface LoadingDialogListener {
		void onCancel();
	}
}
