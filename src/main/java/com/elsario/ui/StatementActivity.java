/*
 * Disclaimer screen: shows fixed text in a scrollable TextView under a header whose title is the
 * disclaimer string and whose left button finishes the activity.
 */
package com.elsario.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.elsario.R;
import com.third.view.HeaderLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 
 * @Description: 免责声明界面
 */
public class StatementActivity extends BaseActivity {

	private HeaderLayout header;
	private TextView state_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Here switchLanguage runs after super.onCreate, but still before setContentView inflates
		// the layout.
		Constants.switchLanguage(StatementActivity.this);
		setContentView(R.layout.layout_statement);
		initView();
	}

	private void initView() {
		header = (HeaderLayout) findViewById(R.id.header);
		state_content = (TextView) findViewById(R.id.state_content);
		// Lets the TextView scroll its own text without an enclosing ScrollView.
		state_content.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		header.setMiddleText(R.string.disclaimer);
		header.DisplayBtnLeft();
		header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
			@Override
			public void OnClick() {
				finish();
			}
		});
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}
}
