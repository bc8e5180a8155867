/*
 * Holds the login form's widgets and logic, which the subclass wires up. The subclass must assign
 * mEditTextArray, login_btn, isRemember and the three text views before calling initLoginBusiness,
 * which dereferences each of them. Saved credentials from LoginModel fill the form when auto-login
 * is on. A valid form becomes a LoginReq sent through the inherited sendHttpRequest, and the reply
 * arrives in onHttpSuccess or onHttpError. isloading stops a second request while one is still
 * outstanding.
 */
package com.elsario.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.base.common.main.data.request.LoginReq;
import com.base.common.main.data.response.LoginRes;
import com.base.common.main.data.response.LoginUserRes;
import com.base.common.main.model.LoginModel;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.elsario.ui.MainActivity;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.register.ForgetActivity;
import com.elsario.ui.register.RegisterActivity;
import com.third.view.BaseToast;

@SuppressLint("NewApi")
public class LoginBusinessActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Index 0 is the account field and index 1 the password field.
	 */
	public EditText[] mEditTextArray = new EditText[2];
	public Button login_btn;
	public CheckBox isRemember;
	public TextView register_txt, forget_pwd_txt, remember_pwd_tx;
	boolean isDialogshowing = false;
	private LoginModel loginModel = LoginModel.getInstance();
	float nowVersion, version_server;
	private LoadingDialog loading;

	/**
	 * Set once a request is sent and cleared by either HTTP callback.
	 */
	private boolean isloading = false;

	public void initLoginBusiness() {
		String oldaccount = loginModel.getAccount(this);
		String oldpwd = loginModel.getPwd(this);
		// The checkbox mirrors the saved auto-login flag, and only when that flag is set are the
		// saved account and password copied into the form.
		isRemember.setChecked(loginModel.getAutoLogin(this));
		if (loginModel.getAutoLogin(this)) {
			mEditTextArray[0].setText(oldaccount);
			mEditTextArray[1].setText(oldpwd);
		}
		login_btn.setOnClickListener(this);
		register_txt.setOnClickListener(this);
		forget_pwd_txt.setOnClickListener(this);
		remember_pwd_tx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isRemember.toggle();
			}
		});
		if (isRemember.isChecked()) {
			mEditTextArray[0].setText(loginModel.getAccount(this));
			mEditTextArray[1].setText(loginModel.getPwd(this));
			// With saved credentials but no network, the user is warned at once rather than on
			// pressing login.
			if (!Constants.isNetworkAvailable(this)) {
				showToast(R.string.net_no);
			}
		}
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Any extras bundle must carry a "mes" string; an empty one shows the generic network
		// message, otherwise the text itself is shown.
		if (bundle != null) {
			String str = bundle.getString("mes");
			if (str.equals("")) {
				BaseToast.showToast(this, R.string.connet_net);
			} else {
				BaseToast.showToast(this, str);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_btn:
				// The network is checked before login, so no request or loading dialog starts
				// while offline.
				if (Constants.isNetworkAvailable(this)) {
					login();
				} else {
					showToast(R.string.net_no);
				}
				break;
			case R.id.register_txt:
				jump(this, RegisterActivity.class);
				break;
			case R.id.forget_pwd_txt:
				jump(this, ForgetActivity.class);
				break;
			default:
				break;
		}
	}

	@SuppressLint("NewApi")
	private void login() {
		String userName = mEditTextArray[0].getText().toString();
		String pwd = mEditTextArray[1].getText().toString();
		// Account is checked before password, so with both empty only the missing-account message
		// appears.
		if (userName.isEmpty()) {
			BaseToast.showToast(this, R.string.login_no_account);
		} else if (pwd.isEmpty()) {
			BaseToast.showToast(this, R.string.login_no_pwd);
		} else {
			loading = new LoadingDialog(this);
			loading.show();
			LoginReq loginReq = new LoginReq();
			loginReq.setUsername(userName);
			loginReq.setPassword(pwd);
			// The remember choice is saved before the request, so it persists even if the login
			// fails.
			loginModel.setAutoLogin(this, isRemember.isChecked());
			if (!isloading) {
				sendHttpRequest(loginReq);
				isloading = true;
			}
		}
	}

	/**
	 * 测试登陆用
	 * @param userName
	 * @param pwd
     */
	public void loginTest(String userName, String pwd) {
		// Same flow as login but with the given values; on success onHttpSuccess still saves the
		// values read from the form fields, not these arguments.
		if (userName.isEmpty()) {
			BaseToast.showToast(this, R.string.login_no_account);
		} else if (pwd.isEmpty()) {
			BaseToast.showToast(this, R.string.login_no_pwd);
		} else {
			loading = new LoadingDialog(this);
			loading.show();
			LoginReq loginReq = new LoginReq();
			loginReq.setUsername(userName);
			loginReq.setPassword(pwd);
			loginModel.setAutoLogin(this, isRemember.isChecked());
			if (!isloading) {
				sendHttpRequest(loginReq);
				isloading = true;
			}
		}
	}

	@Override
	public void onHttpSuccess(int requestId, String json) {
		super.onHttpSuccess(requestId, json);
		// Dialog and flag are cleared before parsing, so a parse failure still leaves the form
		// usable.
		loading.cancel();
		isloading = false;
		try {
			LoginRes loginRes = new Gson().fromJson(json, LoginRes.class);
			if ("success".equals(loginRes.getCode())) {
				// Only the account is trimmed: " 13800000001 " is stored as "13800000001", while
				// the password is stored exactly as typed.
				loginModel.setAccount(this, mEditTextArray[0].getText().toString().trim());
				loginModel.setPwd(this, mEditTextArray[1].getText().toString());
				loginModel.setAutoLogin(this, isRemember.isChecked());
				Constants.token = loginRes.getData().getToken();
				Log.v("JSON","LoginBusinessActivity login success");
			 	Constants.islogin =true;
				LoginUserRes bean = loginRes.getData();
				LoginModel.getInstance().setLoginModel(this, bean);
				startActivity(new Intent(this, MainActivity.class));
				// Finishing removes the login screen, so Back from MainActivity does not return
				// here.
				finish();
			} else {
				BaseToast.showToast(this, loginRes.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			BaseToast.showToast(this, R.string.connet_net);
		}
	}

	@Override
	public void onHttpError(int requestId, Exception eData) {
		super.onHttpError(requestId, eData);
		isloading = false;
		loading.cancel();
		BaseToast.showToast(this, R.string.connet_net);
	}

	public void jump(Context context, Class<?> c) {
		startActivity(new Intent(context, c));
	}

}
