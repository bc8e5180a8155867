/*
 * Gives subclasses a date picker bound to a TextView: tapping the view opens a DatePickerDialog
 * seeded from its text and writes the confirmed date back into it.
 */
package com.elsario.ui.user.edit.dialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elsario.ui.BaseActivity;

import java.util.Calendar;

public class DatePickerDialogActivity extends BaseActivity {

	//显示对话框
	public void initTextViewDialog(final TextView v){
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				try {

					final Calendar cal = Calendar.getInstance();
					int year;
					int monthOfYear;
					int dayOfMonth;
					// Empty text, like any parse failure below, starts the picker on today's date.
					if(TextUtils.isEmpty(v.getText().toString())){
						year = cal.get(Calendar.YEAR);
						monthOfYear = cal.get(Calendar.MONTH);
						dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
					}else{

						try {
							// Slashes are treated like dashes, so "2010/3/5" splits into 2010, 3,
							// 5; the month becomes 2 because DatePickerDialog counts months from
							// 0. Fewer than three parts or non-digits throw and fall back to
							// today.
							String date = v.getText().toString().replaceAll("/", "-");
							String[] dates = date.split("-");
							year = Integer.valueOf(dates[0]);
							monthOfYear = Integer.valueOf(dates[1]) - 1;
							dayOfMonth = Integer.valueOf(dates[2]);
						} catch (Exception e) {
							e.printStackTrace();
							year = cal.get(Calendar.YEAR);
							monthOfYear = cal.get(Calendar.MONTH);
							dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
						}

					}

					// No date-set listener is passed; the result is read only in the positive
					// button handler.
					final DatePickerDialog mDialog = new DatePickerDialog(DatePickerDialogActivity.this, null,
							year,
							monthOfYear,
							dayOfMonth);

					mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									DatePicker datePicker = mDialog.getDatePicker();

									// 出生日期
									int year = datePicker.getYear();
									int month = datePicker.getMonth();
									int day = datePicker.getDayOfMonth();

									// Adds 1 back to the zero-based month and writes no padding,
									// e.g. 2010-3-5, a form the parser above reads again.
									v.setText(year + "-" + (month+1) + "-" + day);
								}
							});
					mDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					mDialog.show();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
