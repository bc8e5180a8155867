/*
 * Centered, full-width confirm dialog with a message and an optional cancel button. Each button
 * first calls its listener, if one was set, and then dismisses the dialog, so listeners need not
 * dismiss it themselves.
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

public class DialogOrderState extends Dialog {
	private Button sure_btn, cancle_btn;
	private View.OnClickListener mOkListener = null;
	private View.OnClickListener mCancelListener = null;
	private Context mContext;
	private TextView title;

	public DialogOrderState(Context context) {
		super(context, R.style.Dialog_Style);
		this.mContext = context;
		setCustomDialog();
	}

	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_order_state, null);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		sure_btn = (Button) mView.findViewById(R.id.dialogsure_btn);
		cancle_btn = (Button) mView.findViewById(R.id.dialogcancle_btn);
		title = (TextView) mView.findViewById(R.id.dialog_txt);
		// Cancel starts visible; setCancle hides it to leave a single-button form.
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
	 * Overloads rather than overrides Dialog.setTitle(CharSequence), so only a String argument
	 * reaches dialog_txt; any other CharSequence sets the window title instead.
	 */
	public void setTitle(String mes) {
		title.setText(mes);
	}
	
	/**
	 * Treats mes as a string resource id and writes it into dialog_txt.
	 */
	@Override
	public void setTitle(int mes){
		title.setText(mes);
	}

	/**
	 * Listeners may be set or replaced at any time before a click; with null, the button only
	 * dismisses.
	 */
	public void setOkListener(View.OnClickListener listener) {
		mOkListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		mCancelListener = listener;
	}
}
