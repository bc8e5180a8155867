/*
 * Holds the registration logic behind the form screen: input validation, building the SMS and
 * register requests, and handling their replies by request id. Field values come from getters that
 * subclasses override; the defaults here return null, or "true" for sex, so validation fails until
 * real values are supplied. A code request starts the button countdown before sending, and a
 * failed reply or an error cancels it so the user can ask again. A register reply hides the
 * loading view and either calls login or shows the server message.
 */
package com.elsario.ui.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.base.common.main.data.request.RegisterReq;
import com.base.common.main.data.request.RegisterSmsReq;
import com.base.common.main.data.response.RegisterRes;
import com.base.common.main.data.response.RegisterSmsRes;
import com.base.common.main.utils.Validator;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.register.dialog.RegisterSuccessLoginActivity;
import com.third.view.BaseToast;
import com.third.view.HeaderLayout;

import java.util.regex.Pattern;

public class RegisterBusinessActivity extends RegisterSuccessLoginActivity {
    /**
     * Request ID
     */
    final int ID_REQUEST_REGISTER = 1, ID_REQUEST_SMS = 2;
    public HeaderLayout header;
    public Button register_btn;
    /**
     * Set by the subclass once its views are bound; onRequestSms hands it to the countdown.
     */
    Button btn_sms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initHeaderView();
    }

    /**
     * 初始化标题布局
     */
    public void initHeaderView() {
        header = (HeaderLayout) this.findViewById(R.id.header);
        header.DisplayBtnLeft();
        header.setMiddleText("新用户注册");
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {

            @Override
            public void OnClick() {
                finish();

            }
        });
    }


    /**
     * 短信请求
     */
    public void onRequestSms() {

        if (TextUtils.isEmpty(getMobile())) {
            BaseToast.showToast(RegisterBusinessActivity.this, "手机号不能为空");
        } else {
            // Pattern.matches needs the whole string to match: 11 digits, the first 1 and the
            // second 3 to 9. For example 13812345678 passes, while 12812345678 and the 10-digit
            // 1381234567 fail.
            String regex = "^1[3-9]\\d{9}";
            if (!Pattern.matches(regex, getMobile())) {
                BaseToast.showToast(RegisterBusinessActivity.this, "手机号格式不正确");
            } else {
                // The countdown starts before the request is sent; onSuccess or onError clears it
                // if sending fails.
                initTimerButton(btn_sms);

                RegisterSmsReq req = new RegisterSmsReq();
                req.mobile = getMobile();

                request(ID_REQUEST_SMS, req);

            }
        }


    }

    /**
     * 发起网络请求
     */
    public void onRequest() {
        //showLoading
        showLoading();

        // The showLoading above is paired with hideLoading in onSuccess for the register id and in
        // onError.
        RegisterReq req = new RegisterReq();
        req.childrenBirthday = getChildrenBirthday();
        req.code = getCode();
        req.confirmPassword = getConfirmPassword();
        req.mobile = getMobile();
        req.password = getPassword();
        req.recommedMobile = getRecommedMobile();
        req.sex = getSex();
        request(ID_REQUEST_REGISTER, req);
    }


    /**
     * Same check-then-send path the register button takes.
     */
    public void doRegister() {

        //校验注册信息
        if (doCheckRegister()) {
            onRequest();
        }
    }

    @Override
    public void onSuccess(int requestId, String result) {
        super.onSuccess(requestId, result);
        switch (requestId) {
            case ID_REQUEST_REGISTER:
                //hideLoading
                hideLoading();

                Gson gson = new Gson();
                RegisterRes res = gson.fromJson(result, RegisterRes.class);
                // Only the exact code "success" counts; any other code, including null, shows the
                // server's message.
                if ("success".equals(res.getCode())) {
                    login();

                } else {
                    BaseToast.showToast(RegisterBusinessActivity.this, res.getMessage());

                }
                break;
            case ID_REQUEST_SMS:

                Gson smsgson = new Gson();
                RegisterSmsRes smsres = smsgson.fromJson(result, RegisterSmsRes.class);
                // On success nothing is done, so the countdown keeps running and the button stays
                // busy for its full minute.
                if ("success".equals(smsres.getCode())) {

                } else {

                    clearTimerButton();
                    BaseToast.showToast(RegisterBusinessActivity.this, smsres.getMessage());

                }
                break;


        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        super.onError(requestId, error);
        //hideLoading
        hideLoading();
        // hideLoading runs for both ids; the subclass null check lets it pass quietly for SMS
        // requests, which show no loading.
        if (requestId == ID_REQUEST_SMS) {
            clearTimerButton();
        }

        BaseToast.showToast(RegisterBusinessActivity.this, R.string.connet_net);
    }

    /**
     * check
     */
    public boolean doCheckRegister() {
        // Checks run in order and stop at the first failure with a single toast, so isEnable
        // becomes true only when every rule passes. Mobile format is tested last, after the
        // birthday, so an empty birthday is reported before a badly formed number.
        boolean isEnable = false;

        if (TextUtils.isEmpty(getMobile())) {
            BaseToast.showToast(RegisterBusinessActivity.this, "手机号不能为空");
        } else if (TextUtils.isEmpty(getPassword())) {

            BaseToast.showToast(RegisterBusinessActivity.this, "密码不能为空");
        } else if (!Validator.isPassword(getPassword())) {
            BaseToast.showToast(RegisterBusinessActivity.this, "密码必须由6~12位字母或数字组成");
        } else if (!getPassword().equals(getConfirmPassword())) {
            BaseToast.showToast(RegisterBusinessActivity.this, "两次密码不一致");
        } else if (TextUtils.isEmpty(getCode())) {
            BaseToast.showToast(RegisterBusinessActivity.this, "验证码不能为空");
        } else if (TextUtils.isEmpty(getChildrenBirthday())) {
            BaseToast.showToast(RegisterBusinessActivity.this, "生日不能为空");
        } else {
            String regex = "^1[3-9]\\d{9}";
            if (!Pattern.matches(regex, getMobile())) {
                BaseToast.showToast(RegisterBusinessActivity.this, "手机号格式不正确");
            } else if (getPassword().length() < 6) {

                BaseToast.showToast(RegisterBusinessActivity.this, "密码长度需要大于6位");
            } else {
                isEnable = true;
            }
        }

        return isEnable;
    }

    // 请求出错
    public void showFailedError() {

    }

    public void showLoading() {
    }

    public void hideLoading() {
    }


    public void toMainActivity() {

    }



    /**
     * These default stubs return null, so doCheckRegister rejects the form unless a subclass
     * overrides them.
     */
    public String getChildrenBirthday() {
        return null;
    }


    public String getCode() {
        return null;
    }


    public String getConfirmPassword() {
        return null;
    }

    public String getRecommedMobile() {
        return null;

    }

    /**
     * Default sex value sent when a subclass does not override getSex.
     */
    public String getSex() {
        return "true";
    }

}
