/*
 * Inflates the second forgot-password step and routes its done button to the listener set by
 * setOndoStepListener; until one is set, taps do nothing. The view is built once in the
 * constructor and returned by getView.
 */
package com.elsario.ui.register.forget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elsario.R;
import com.elsario.ui.register.doStepListener;

public class ForgetSecondStep {
	
	private LayoutInflater layoutInflater;
	private View view;
	private Context mContext;
	private Button save_btn;
	private doStepListener saveListener;
	
	public ForgetSecondStep(Context mContext) {
		super();
		this.mContext = mContext;
		init();
	}
	

	public View getView() {
		return view;
	}
	

	private void init(){
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_forget_second_step, null);
		
		save_btn = (Button) view.findViewById(R.id.btn_done);
		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (saveListener!=null) {
					// The save action reuses doNext, the same callback the first step's next
					// button uses.
					saveListener.doNext();
				}
			}
		});
		
	}

	
	public void setOndoStepListener(doStepListener doStepListener) {
		this.saveListener = doStepListener;
	}
	
}
