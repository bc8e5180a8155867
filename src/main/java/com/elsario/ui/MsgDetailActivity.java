/*
 * Shows one message's title, time and content, taken from the string extras "title", "time" and
 * "content" of the starting Intent. The left title button closes the screen.
 */
package com.elsario.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.elsario.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MsgDetailActivity extends BaseActivity {
	private Button title_left_btn;
	private TextView title, time, content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Constants.switchLanguage(MsgDetailActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_msg_detail);

		initview();
	}

	private void initview() {
		// Assumes the Intent carries extras; getExtras returns null when it has none, and the
		// setText calls below would then fail.
		Bundle bundle = getIntent().getExtras();

		time = (TextView) findViewById(R.id.detailtime);
		content = (TextView) findViewById(R.id.detailcontent);
		title = (TextView) findViewById(R.id.title_middle_txt);
		title_left_btn = (Button) findViewById(R.id.title_left_btn);

		title.setText(bundle.getString("title"));
		time.setText(bundle.getString("time"));
		content.setText(bundle.getString("content"));

		title_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context with Calligraphy for its font handling.
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}

}
