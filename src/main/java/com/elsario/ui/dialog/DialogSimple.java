/*
 * Bottom-anchored, full-width confirm dialog with a message, a confirm button whose label can be
 * changed, and a cancel button that setCancle can hide. Each button calls its optional listener
 * and then dismisses the dialog.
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

import com.elsario.R;

public class DialogSimple extends Dialog {
	private Button sure_btn, cancle_btn;
	private View.OnClickListener mOkListener = null;
	private View.OnClickListener mCancelListener = null;
	private Context mContext;
	private TextView title;

	public DialogSimple(Context context) {
		super(context, R.style.Dialog_Style);
		this.mContext = context;
		setCustomDialog();
	}

	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_sipmle, null);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	getWindow().setGravity(Gravity.BOTTOM);
		sure_btn = (Button) mView.findViewById(R.id.dialogsure_btn);
		cancle_btn = (Button) mView.findViewById(R.id.dialogcancle_btn);
		title = (TextView) mView.findViewById(R.id.dialog_txt);
		// Cancel starts visible, so callers wanting one button must call setCancle after
		// construction.
		cancle_btn.setVisibility(View.VISIBLE);
		super.setContentView(mView);
		sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOkListener != null) {
					mOkListener.onClick(v);
				}
				dismiss();
			}

		});
		cancle_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCancelListener != null) {
					mCancelListener.onClick(v);
				}
				dismiss();
			}

		});
	}
	
	public void setCancle(){
		cancle_btn.setVisibility(View.GONE);
	}
	
	/**
	 * Changes only the confirm button's label; the cancel label comes from the layout.
	 */
	public void setSureTitle(String mes){
		sure_btn.setText(mes);
	}
	public void setSureTitle(int mes){
		sure_btn.setText(mes);
	}
	
	/**
	 * Both forms write dialog_txt, not Dialog's own window title.
	 */
	public void setTitle(String mes){
		// A CharSequence that is not a String resolves to Dialog's own setTitle instead of this
		// overload.
		title.setText(mes);
	}

	public void setTitle(int mes){
		title.setText(mes);
	}

	/**
	 * A null listener leaves the button with dismiss-only behaviour.
	 */
	public void setOkListener(View.OnClickListener listener) {
		mOkListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		mCancelListener = listener;
	}
}
