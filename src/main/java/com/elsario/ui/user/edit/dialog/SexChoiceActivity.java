/*
 * Opens a DialogChoice over the given strings and, when confirmed with a selection, writes the
 * chosen text into the supplied TextView.
 */
package com.elsario.ui.user.edit.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public class SexChoiceActivity extends DatePickerDialogActivity {

	public void openChoiceDialog(List<String> data, final TextView tv) {
		final DialogChoice d = new DialogChoice(SexChoiceActivity.this, data);

		d.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (d.mListViewSelect != null)
					tv.setText(d.mListViewSelect + "");
			}
		});

		d.show();
	}
}
