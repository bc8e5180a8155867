/*
 * Small centered notice dialog, sized to its content, showing a message and a single button that
 * only dismisses it.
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

public class DialogRepete extends Dialog {
	private Button sure_btn;
	private TextView title;

	public DialogRepete(Context context) {
		super(context, R.style.Dialog_Style);
		setCustomDialog();
	}

	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_repete, null);
		// Both dimensions wrap content here, rather than spanning the screen width as the other
		// dialogs do.
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		sure_btn = (Button) mView.findViewById(R.id.dialogsure_btn);
		title = (TextView) mView.findViewById(R.id.dialog_txt);
		super.setContentView(mView);
		sure_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}

		});
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence), so only a String argument lands in dialog_txt.
	 */
	public void setTitle(String mes) {
		title.setText(mes);
	}
	
	@Override
	public void setTitle(int mes){
		title.setText(mes);
	}
	
    
}
