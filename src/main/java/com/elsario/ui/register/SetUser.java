/*
 * Inflates a settings layout once in the constructor and forwards taps on its save button to a
 * registered doStepListener's doNext. The view is inflated with no parent, so the caller must
 * attach getView() itself, and taps made before a listener is set are ignored.
 */
package com.elsario.ui.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elsario.R;

public class SetUser {
	private LayoutInflater layoutInflater;
	private View view;
	private doStepListener saveListener;
	private Context mContext;
	private Button save_btn;

	public SetUser(Context mContext) {
		this.mContext = mContext;
		init();
	}

	public View getView() {
		return view;
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_setuser, null);
		save_btn = (Button) view.findViewById(R.id.save_btn);
		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (saveListener != null) {
					saveListener.doNext();
				}
			}
		});
	}

	public void setOndoStepListener(doStepListener saveListener) {
		this.saveListener = saveListener;
	}
}
