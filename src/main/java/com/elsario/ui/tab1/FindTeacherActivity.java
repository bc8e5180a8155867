/*
 * Shows the find-teacher screen: onCreate sets the layout before initHeaderView, which finds the
 * header in that layout, sets its title and makes its left button finish the activity.
 */
package com.elsario.ui.tab1;

import android.os.Bundle;

import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.third.view.HeaderLayout;

/**
 * 发现老师
 */
public class FindTeacherActivity extends BaseActivity {
	public HeaderLayout header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tab1_find_teacher);

		// 初始化头部菜单栏
		initHeaderView();
	}
		/**
	 * 初始化顶部菜单栏
	 */
	public void initHeaderView(){
		header = (HeaderLayout) findViewById(R.id.header);
		header.setMiddleText("发现老师");
		header.DisplayBtnLeft();
		header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener(){
			@Override
			public void OnClick() {
				finish();
			}});
	}

}
