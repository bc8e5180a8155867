/*
 * Adds a helper that turns a TextView into a date field. Tapping the field opens a
 * DatePickerDialog seeded from the field's text, or from today when the text is empty. The "完成"
 * button writes the picked date back as year-month-day. The dialog's date listener is null, so the
 * text changes only through that positive button, and "取消" just closes.
 */
package com.elsario.ui.register.dialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class RegisterDatePickerDialogActivity extends
		RegisterSexChoiceActivity {
	/**********dialog 日历**********/
	public void initTextViewDialog(final TextView v){
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Calendar cal = Calendar.getInstance();
					int year = 0;
					int mounth = 0;
					int day = 0;
					if (TextUtils.isEmpty(v.getText().toString())) {
						year = cal.get(Calendar.YEAR);
						mounth = cal.get(Calendar.MONTH);
						day = cal.get(Calendar.DATE);
					} else {
						// Today's values are set first so a parse that fails partway keeps them
						// for the fields not yet read; for example "2020-x-5" gives year 2020 with
						// today's month and day.
						year = cal.get(Calendar.YEAR);
						mounth = cal.get(Calendar.MONTH);
						day = cal.get(Calendar.DATE);
						try {
							// Slashes are turned into dashes so "2020/3/15" splits into year 2020,
							// month index 2 and day 15.
							String Time = v.getText().toString().replaceAll("/", "-");//防止编辑 /不可解析
							String[] datatime = Time.split("-");
							year = Integer.valueOf(datatime[0]);
							// Calendar and DatePicker months are zero-based, so text month 3
							// becomes index 2.
							mounth = Integer.valueOf(datatime[1])-1;
							day = Integer.valueOf(datatime[2]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// 时间选择器
					final DatePickerDialog mDialog = new DatePickerDialog(
							RegisterDatePickerDialogActivity.this, null, year,
							mounth, day);
					// 确定按钮
					mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									DatePicker datePicker = mDialog
											.getDatePicker();
									int year = datePicker.getYear();
									int month = datePicker.getMonth();
									int day = datePicker.getDayOfMonth();
									// Written without zero padding, so 5 March 2020 becomes
									// "2020-3-5", which the parse above reads back.
									v.setText(year+"-"+(month+1)+"-"+day);
								}
							});
					// 取消按钮
					mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
								}
							});
					mDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
