/*
 * Inflates the first forgot-password step and forwards its two buttons. The next button calls the
 * doStepListener's doNext, and the SMS button calls the SendSMSListener's doSendSMS. Listeners may
 * be set at any time after construction, and taps before that are ignored. The host gets the
 * inflated view through getView.
 */
package com.elsario.ui.register.forget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elsario.R;
import com.elsario.ui.register.SendSMSListener;
import com.elsario.ui.register.doStepListener;

public class ForgetFirstStep {

	private LayoutInflater layoutInflater;
	private View view;
	private Context mContext;
	private Button next_btn, btn_sms;
	private SendSMSListener smsListener;
	private doStepListener nextListener;

	public ForgetFirstStep(Context mContext) {
		super();
		this.mContext = mContext;
		init();
	}

	public View getView() {
		return view;
	}

	private void init() {
		// Inflated with a null parent, so the root's layout params apply only once the host adds
		// the view to a container.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_forget_first_step, null);
		next_btn = (Button) view.findViewById(R.id.btn_next);
		btn_sms = (Button) view.findViewById(R.id.btn_sms);
		next_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (nextListener != null) {
					nextListener.doNext();
				}
			}
		});
		
		btn_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (smsListener != null) {
					smsListener.doSendSMS();
				}
			}
		});
		
	}

	public void setOndoStepListener(doStepListener doStepListener) {
		this.nextListener = doStepListener;
	}
	
	public void setSendSMSListener(SendSMSListener sendSMSListener) {
		this.smsListener = sendSMSListener;
	}
	
}
