/*
 * Logs in after registration. login() shows a loading dialog, marks auto-login and sends a
 * LoginReq built from getMobile and getPassword. Both onSuccess and onError close the loading
 * dialog. On a "success" code the credentials, token and user data are stored, and MainActivity
 * starts in a fresh task; otherwise the server message or a network toast is shown.
 */
package com.elsario.ui.register.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.base.common.main.consts.Constants;
import com.base.common.main.data.request.LoginReq;
import com.base.common.main.data.response.LoginRes;
import com.base.common.main.data.response.LoginUserRes;
import com.base.common.main.model.LoginModel;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.MainActivity;
import com.elsario.ui.dialog.LoadingDialog;
import com.third.view.BaseToast;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class RegisterSuccessLoginActivity extends
		RegisterDatePickerDialogActivity {

	private LoginModel loginModel = LoginModel.getInstance();

	/**
	 * The request id matched in onSuccess; other ids that reach this class get only the superclass
	 * handling.
	 */
	final int ID_REQUEST_REGISTER_LOGIN = 3;
	private LoadingDialog registerSuccessLoginLoading;

	public void jump(Context c, Class<?> cls) {
		startActivity(new Intent(c,cls)); 
	}
	
	public String getMobile() {
		return null;
	}

	public String getPassword() { 
		return null;
	}

	public void login() {
		String userName = getMobile();
		String pwd = getPassword();
		registerSuccessLoginLoading= new LoadingDialog(RegisterSuccessLoginActivity.this);
		registerSuccessLoginLoading.show();
		LoginReq loginReq = new LoginReq();
		loginReq.setUsername(userName);
		loginReq.setPassword(pwd);
		// Auto-login is stored before the request is sent and stored again on success.
		loginModel.setAutoLogin(this, true);
		request(ID_REQUEST_REGISTER_LOGIN, loginReq);
	}

	@Override
	public void onSuccess(int requestId, String rs) {
		super.onSuccess(requestId, rs);
		// The dialog is null when a callback arrives without login() having run, so it is only
		// cancelled if it was built.
		if (registerSuccessLoginLoading!=null) {
			registerSuccessLoginLoading.cancel();
		}
		switch (requestId) {
		case ID_REQUEST_REGISTER_LOGIN: // 注册成功，继续登录
			try {
				Gson gson = new Gson();
				LoginRes loginRes = gson.fromJson(rs, LoginRes.class);
				// 保存信息
				if ("success".equals(loginRes.getCode())) {
					loginModel.setAccount(this, getMobile());
					loginModel.setPwd(this, getPassword());
					loginModel.setAutoLogin(this, true);
					Constants.token = loginRes.getData().getToken();
					Constants.islogin = true;

					LoginUserRes data = loginRes.getData();
					LoginModel.getInstance().setLoginModel(this, data);

					Intent intent = new Intent(RegisterSuccessLoginActivity.this,
							MainActivity.class);
					// CLEAR_TASK together with NEW_TASK removes the current task's activities, so
					// back does not return to the registration screens.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} else {
					BaseToast.showToast(this,loginRes.getMessage() );
				}
			} catch (Exception e) {
				e.printStackTrace();
				 BaseToast.showToast(this,R.string.connet_net);
			}
			break;
		}
	}

	@Override
	public void onError(int requestId, Exception error) {
		super.onError(requestId, error);
		if (registerSuccessLoginLoading!=null) {
			registerSuccessLoginLoading.cancel();
		}
		 BaseToast.showToast(this,R.string.connet_net);
	}

}
