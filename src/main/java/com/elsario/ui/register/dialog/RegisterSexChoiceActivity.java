/*
 * Opens a DialogChoice over the given options; when confirm is pressed, it copies the dialog's
 * stored static choice into the target TextView.
 */
package com.elsario.ui.register.dialog;

import android.view.View;
import android.widget.TextView;

import com.elsario.ui.register.RegisterTimeCounterActivity;

import java.util.List;

public class RegisterSexChoiceActivity extends RegisterTimeCounterActivity{
	
	/*******选择弹窗************/
	public void  openChoiceDialog(List<String> data, final TextView tv){
		final DialogChoice d = new DialogChoice(RegisterSexChoiceActivity.this,data);
		d.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm only calls this once a choice exists, so this check is a second guard.
				if(DialogChoice.mListViewSelect!=null){
					tv.setText(""+DialogChoice.mListViewSelect);
				}
			}
		});
		d.show();
	}
	
}
