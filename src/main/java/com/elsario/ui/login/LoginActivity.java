/*
 * Builds the login screen on top of LoginBusinessActivity: onCreate inflates the layout, binds the
 * shared form fields in initView and only then calls initLoginBusiness, which reads those fields,
 * so that order must stay. While the soft keyboard is open the top area is hidden so the form
 * stays visible. Back asks for confirmation before the process exits. While bDebug is true, rapid
 * taps on the logo fill the form with preset values chosen by the configured host.
 */
package com.elsario.ui.login;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.base.common.main.http.Api;
import com.base.common.main.utils.SoftKeyBroadManager;
import com.elsario.R;
import com.elsario.ui.dialog.DialogSimple;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("NewApi")
public class LoginActivity extends LoginBusinessActivity implements View.OnClickListener, SoftKeyBroadManager.SoftKeyboardStateListener {
	/**
	 * Uptime of the previous logo tap; it starts at 0, so the first tap normally counts as slow
	 * and resets the counter.
	 */
	private long mLastClickTime;
	/** 快速点击的时间 */
	private static final long MIN_CLICK_INTERVAL = 600;
	/**一个时间段内隐藏点击次数*/
	private int mSecretNumber = 0;
	/**true代表调试用*/
	private boolean bDebug = true;
	SoftKeyBroadManager mSoftKeyBroadManager;
	/**
	 * Must run after setContentView, because it looks up R.id.layout in the inflated view tree.
	 */
	private void initResizeLayout() {
		mSoftKeyBroadManager = new SoftKeyBroadManager(findViewById(R.id.layout));
		mSoftKeyBroadManager.addSoftKeyboardStateListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate may finish early before the manager is created
		if (mSoftKeyBroadManager != null) {
			// Detaches this activity so the manager stops calling back into a destroyed screen.
			mSoftKeyBroadManager.removeSoftKeyboardStateListener(this);
		}
	}
	@Override
	public void onSoftKeyboardOpened(int keyboardHeightInPx) {
		findViewById(R.id.rl_top).setVisibility(View.GONE);
	}

	@Override
	public void onSoftKeyboardClosed() {
		findViewById(R.id.rl_top).setVisibility(View.VISIBLE);
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launcher MAIN intent that reaches a non-root instance means the app already has a
		// task, so this copy closes instead of stacking a second login screen.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
					&& action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		setContentView(R.layout.activity_login);
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		int screenWidth = display.getWidth();
		// A fifth of the screen width in pixels is stored globally, e.g. 1080 px wide gives 216.
		Constants.width = screenWidth / 5;
		initView();
		initLoginBusiness();
		initTestLogin();
		initResizeLayout();
	}

	public void initView() {
		mEditTextArray[0] = (EditText) findViewById(R.id.login_account);
		mEditTextArray[1] = (EditText) findViewById(R.id.login_pwd);
		login_btn = (Button) findViewById(R.id.login_btn);
		isRemember = (CheckBox) findViewById(R.id.remember_pwd_cb);
		register_txt = (TextView) findViewById(R.id.register_txt);
		forget_pwd_txt = (TextView) findViewById(R.id.forget_pwd_txt);
		remember_pwd_tx = (TextView) findViewById(R.id.remember_pwd_tx);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back is consumed and replaced by a confirm dialog; every other key returns false and is
		// left unhandled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogSimple exit = new DialogSimple(this);
			exit.setTitle(R.string.exit_app);
			exit.setSureTitle(R.string.exit);
			exit.setOkListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					// Notification id 0 is cancelled before the activity finishes and
					// System.exit(0) ends the whole process.
					notificationManager.cancel(0);
					finish();
					System.exit(0);
				}
			});
			exit.show();
			ShowDialog(exit);
			flag = true;
		}
		return flag;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context lets Calligraphy apply its fonts to views this activity
		// inflates.
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}

	/**初始化测试用户按钮*/
	private void initTestLogin(){
		if(bDebug) {
			View mImgLogo = findViewById(R.id.logo);
			mImgLogo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long currentClickTime = SystemClock.uptimeMillis();
					long elapsedTime = currentClickTime - mLastClickTime;
					mLastClickTime = currentClickTime;
					// A tap counts only if it comes within 600 ms of the previous one; taps at 0,
					// 400, 800 and 1200 ms give counts 0, 1, 2, 3, so the fourth quick tap fills
					// the form.
					if (elapsedTime < MIN_CLICK_INTERVAL) {
						mSecretNumber++;
						// The check is for exactly 3, so further quick taps push the count past it
						// and nothing fires again until a slow tap resets it.
						if (3 == mSecretNumber) {
							// The host checks are independent; if none matches, the fields keep
							// whatever they held.
							if (Api.HOST.contains("10.1.60.225:8080")) {
								mEditTextArray[0].setText("13800000001");
								mEditTextArray[1].setText("PASSWORD_PLACEHOLDER");
							}
							if (Api.HOST.contains("10.24.26.59")) {
								mEditTextArray[0].setText("13800000002");
								mEditTextArray[1].setText("PASSWORD_PLACEHOLDER");
							}
							if (Api.HOST.contains("10.24.26.92")) {
								mEditTextArray[0].setText("13800000002");
								mEditTextArray[1].setText("PASSWORD_PLACEHOLDER");
							}
							if (Api.HOST.contains("10.24.26.139")) {
								mEditTextArray[0].setText("13800000002");
								mEditTextArray[1].setText("PASSWORD_PLACEHOLDER");
							}

						}
					} else {
						mSecretNumber = 0;
					}
				}
			});
		}
	}

}
