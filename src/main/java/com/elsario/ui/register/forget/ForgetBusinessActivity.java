/*
 * Handles the forgot-password phone check. onRequestSms validates the mobile number and requests
 * an SMS code. doRegister validates the mobile and the code before sending a ForgetSmsReq. Both
 * replies return through onSuccess, keyed by request id, where any code other than "success" is
 * shown as a toast. Every error hides loading and shows a network toast. Input is read through the
 * getter methods each time it is needed.
 */
package com.elsario.ui.register.forget;

import android.text.TextUtils;

import com.base.common.main.data.request.ForgetSmsReq;
import com.base.common.main.data.request.RegisterSmsReq;
import com.base.common.main.data.response.RegisterRes;
import com.base.common.main.data.response.RegisterSmsRes;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.third.view.BaseToast;
import com.third.view.HeaderLayout;

import java.util.regex.Pattern;

/***
 *
 * 忘记密码 验证手机
 * 
 **/
public class ForgetBusinessActivity extends BaseActivity {

	/**
	 * onSuccess switches on these ids, so they must stay distinct.
	 */
	final int ID_REQUEST_REGISTER = 1;
	final int ID_REQUEST_SMS = 2;
	public HeaderLayout header;

	public String getMobile() {
		return null;
	}

	public String getCode() {
		return null;
	}

	public String getConfirmPassword() {
		return null;
	}

	public String getSex() {
		return "true";
	}

	public String getChildrenBirthday() {
		return null;
	}

	public String getRecommedMobile() {
		return null;
	}

	public void showLoading() {

	}

	public void hideLoading() {

	}

	public void toMainActivity() {

	}

	public void showFailedError() {

	}

	/**
	 * findViewById finds R.id.header only after a content view containing it has been set, so call
	 * this after setContentView.
	 */
	public void initHeaderView() {
		header = (HeaderLayout) findViewById(R.id.header);
		header.DisplayBtnLeft();
		header.setMiddleText("忘记密码");
		header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
			@Override
			public void OnClick() {
				finish();
			}
		});
	}

	public void onRequestSms() {
		if(TextUtils.isEmpty(getMobile())){
			BaseToast.showToast(this, "手机号不能为空");
		}else{
			// Pattern.matches needs the whole string to match: 11 digits, a leading 1 and a second
			// digit from 3 to 9, so "13812345678" passes and "12812345678" fails.
			String regex="^1[3-9]\\d{9}";   
			 if(!Pattern.matches(regex,getMobile())){ 
				 BaseToast.showToast(this, "手机号格式不正确");
				 return;
			}else{
				RegisterSmsReq req = new RegisterSmsReq();
				req.mobile = getMobile();
				request(ID_REQUEST_SMS, req);
			}
		}
	}

	public void onRequest() {
		// Loading is shown only for this request; it is hidden in onSuccess's register case or in
		// onError.
		showLoading();
		ForgetSmsReq req = new ForgetSmsReq();
		req.mobile = getMobile();
		req.code = getCode();
		request(ID_REQUEST_REGISTER, req);
	}

	public void doRegister() {
		if (!doCheckRegister()) {
			return;
		}
		onRequest();
	}

	@Override
	public void onSuccess(int requestId, String rs) {
		super.onSuccess(requestId, rs);
		switch (requestId) {
		case ID_REQUEST_REGISTER:
			hideLoading();
			RegisterRes res = new Gson().fromJson(rs, RegisterRes.class);
			// On a "success" code this class does nothing further.
			if (!"success".equals(res.getCode())) {
				BaseToast.showToast(this, res.getMessage());
			}
			break;
		case ID_REQUEST_SMS:
			RegisterSmsRes resSms = new Gson().fromJson(rs, RegisterSmsRes.class);
			if (!"success".equals(resSms.getCode())) {
				BaseToast.showToast(this, resSms.getMessage());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int requestId, Exception error) {
		super.onError(requestId, error);
		// This runs for either request id, including the SMS request, which never showed loading.
		hideLoading();
		BaseToast.showToast(this,R.string.connet_net);
		switch (requestId) {
		default:
			break;
		}
	}

	/**
	 * 检测注册
	 */
	public boolean doCheckRegister() {
		if (TextUtils.isEmpty(getMobile())) {
			BaseToast.showToast(this, "手机号不能为空");
			return false;
		}
		if (TextUtils.isEmpty(getCode())) {
			BaseToast.showToast(this, "验证码不能为空");
			return false;
		}
		
		// The format check comes after the emptiness checks, so an empty number gets the "empty"
		// message rather than the format one.
		String regex="^1[3-9]\\d{9}"; 
		if(!Pattern.matches(regex,getMobile())){ 
			 BaseToast.showToast(this,"手机号格式不正确"); 
			 return false;
		}
		return true;
	}
}
