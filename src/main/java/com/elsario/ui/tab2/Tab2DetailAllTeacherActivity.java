/*
 * Teacher list screen: sets its layout, builds the header and refresh views, sends the first
 * request, then registers with Tab2Detail1Fragment.
 */
package com.elsario.ui.tab2;

import android.os.Bundle;

import com.elsario.R;
import com.elsario.ui.tab2.base.BaseTab2DetailAllTeacherActivity;

public class Tab2DetailAllTeacherActivity extends BaseTab2DetailAllTeacherActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab2_detail);
		// 初始化顶部菜单栏
		initHeaderView();
		initRefreshView();
		onRequest();
		
		Tab2Detail1Fragment.addActivity(this);
	}
}
