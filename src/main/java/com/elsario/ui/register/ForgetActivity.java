/*
 * Runs a two-page password reset held in a NoScrollViewPager. Page 0 takes a mobile number and an
 * SMS code, and page 1 takes the new password twice. The SMS button starts the inherited countdown
 * and sends ForgetSmsReq; Next on page 0 sends CheckCodeReq, and Next on page 1 sends ForgetReq
 * with the mobile saved earlier. onSuccess picks a parse by request id, and a "success" code
 * advances the page or closes the screen. CurrentIndex tracks the page, so the header back button
 * and the Back key step back one page before leaving.
 */
package com.elsario.ui.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.base.common.main.data.ResponseData;
import com.base.common.main.data.request.CheckCodeReq;
import com.base.common.main.data.request.ForgetReq;
import com.base.common.main.data.request.ForgetSmsReq;
import com.base.common.main.data.response.RegisterSmsRes;
import com.base.common.main.utils.Validator;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.register.forget.ForgetFirstStep;
import com.elsario.ui.register.forget.ForgetSecondStep;
import com.elsario.ui.register.forget.ForgetTimeCounter;
import com.third.view.BaseToast;
import com.third.view.HeaderLayout;
import com.third.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 忘记密码
 *
 */
public class ForgetActivity extends ForgetTimeCounter {
    private NoScrollViewPager viewpager;
    private ArrayList<View> views;
    private ForgetFirstStep forgetFirstStep;
    private ForgetSecondStep forgetSecondStep;
    /**
     * 用户名
     */
    private EditText et_mobile;
    /**
     * 验证码
     */
    private EditText et_code;
    /**
     * 下一步按钮
     */
    private Button btn_next;
    /**
     * 密码
     */
    private EditText et_password;
    /**
     * 再次确认密码
     */
    private EditText et_confirmPassword;
    /**
     * 短信验证码
     */
    private Button btn_sms;
    private HeaderLayout layout_header;
    /**
     * Page shown in the pager, 0 or 1; only selectPage keeps it in step with the pager.
     */
    private int CurrentIndex = 0;
    /**
     * Request ids passed to request() and matched again in onSuccess to choose how the reply is
     * parsed.
     */
    final int ID_REQUEST_CHECK_CODE = 1;
    final int ID_REQUEST_SMS = 2;
    final int ID_REQUEST_FORGET = 3;
    /**
     * Set when the SMS or code-check request is sent; ForgetReq sends this value, not the field's
     * current text, so edits made after the check are not used.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forget);
        initView();
    }

    private void initView() {
        views = new ArrayList<View>();
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        layout_header = (HeaderLayout) findViewById(R.id.layout_header);
        layout_header.setMiddleText(R.string.forget_pwds);
        // Each step inflates its own page view; the inputs below are looked up inside those page
        // views, not in the activity layout.
        forgetFirstStep = new ForgetFirstStep(this);
        forgetSecondStep = new ForgetSecondStep(this);
        views.add(forgetFirstStep.getView());
        views.add(forgetSecondStep.getView());
        viewpager.setAdapter(new mPagerAdapter(views));
        et_code = (EditText) forgetFirstStep.getView().findViewById(R.id.et_code);
        et_mobile = (EditText) forgetFirstStep.getView().findViewById(R.id.et_mobile);
        btn_next = (Button) forgetFirstStep.getView().findViewById(R.id.btn_next);
        btn_sms = (Button) forgetFirstStep.getView().findViewById(R.id.btn_sms);
        et_confirmPassword = (EditText) forgetSecondStep.getView().findViewById(R.id.et_confirmPassword);
        et_password = (EditText) forgetSecondStep.getView().findViewById(R.id.et_password);
        // Only the mobile field is watched, and it drives the look of btn_sms.
        et_mobile.addTextChangedListener(new OwnTextWatcher(et_mobile));
        layout_header.DisplayBtnLeft();
        layout_header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
            @Override
            public void OnClick() {
                // Mirrors the Back key: on page 0 the screen closes, on page 1 it returns to page
                // 0.
                switch (CurrentIndex) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        selectPage(0);
                        break;
                }
            }
        });

        forgetFirstStep.setOndoStepListener(new doStepListener() {

            @SuppressLint("NewApi")
            @Override
            public void doNext() {
                // Page 0 only checks that both fields are non-empty; the mobile's format is
                // checked only when sending the SMS.
                if (et_mobile.getText().toString().isEmpty()) {
                    BaseToast.showToast(ForgetActivity.this, "请输入手机号码");
                } else if (et_code.getText().toString().isEmpty()) {
                    BaseToast.showToast(ForgetActivity.this, "请输入短信验证码");
                } else {
                    CheckCodeReq req = new CheckCodeReq();
                    // Stores the mobile so that page 1 can send it with the new password.
                    mobile = et_mobile.getText().toString();
                    String code = et_code.getText().toString();
                    req.mobile = mobile;
                    req.code = code;
                    request(ID_REQUEST_CHECK_CODE, req);
                }
            }

            @Override
            public void complete() {

            }
        });
        forgetFirstStep.setSendSMSListener(new SendSMSListener() {
            @SuppressLint("NewApi")
            @Override
            public void doSendSMS() {
                // Checks run in order, and the first failure shows its toast and sends nothing;
                // e.g. "1381234" is non-empty but fails isMobile.
                if (et_mobile.getText().toString().isEmpty()) {
                    BaseToast.showToast(ForgetActivity.this, "请输入手机号码");
                } else if (!isMobile(et_mobile.getText().toString())) {
                    BaseToast.showToast(ForgetActivity.this, "手机号码格式不正确");
                } else {
                    // The countdown starts before the reply arrives; a failed reply or a network
                    // error clears it in onSuccess or onError.
                    initTimerButton(btn_sms);
                    DialogLoading(R.string.verifying);
                    ForgetSmsReq req = new ForgetSmsReq();
                    mobile = et_mobile.getText().toString();
                    req.mobile = mobile;
                    request(ID_REQUEST_SMS, req);
                }
            }

        });
        forgetSecondStep.setOndoStepListener(new doStepListener() {

            @Override
            public void doNext() {
                // Checks run in order and stop at the first failure; e.g. with both fields filled
                // and valid but different, only the mismatch toast appears.
                if (et_password.getText().toString().isEmpty()) {
                    BaseToast.showToast(ForgetActivity.this, "请输入密码");
                } else if (!Validator.isPassword(et_password.getText().toString())) {
                    BaseToast.showToast(ForgetActivity.this, "密码必须由6~12位字母或数字组成");
                } else if (et_confirmPassword.getText().toString().isEmpty()) {
                    BaseToast.showToast(ForgetActivity.this, "请再次输入密码");
                } else if (!et_confirmPassword.getText().toString().equals(et_password.getText().toString())) {
                    BaseToast.showToast(ForgetActivity.this, "两次密码输入不一致");
                } else {
                    DialogLoading("");
                    ForgetReq req = new ForgetReq();
                    // Uses the mobile stored when page 0 was submitted, not the field's current
                    // text.
                    req.mobile = mobile;
                    req.password = et_password.getText().toString();
                    req.confirmPassword = et_confirmPassword.getText().toString();
                    request(ID_REQUEST_FORGET, req);
                }

            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    public void onSuccess(int requestId, String json) {
        super.onSuccess(requestId, json);
        // The loading dialog is closed for every reply before the id is examined.
        DialogLoadingClose();
        switch (requestId) {
            case ID_REQUEST_SMS:
                // SMS replies parse as RegisterSmsRes and the other two as ResponseData; any code
                // other than "success" shows the server's message.
                RegisterSmsRes res = new Gson().fromJson(json, RegisterSmsRes.class);
                if ("success".equals(res.getCode())) {
                    BaseToast.showToastSuccess(ForgetActivity.this, "验证码已发送，请稍后");
                } else {
                    // A refused send clears the countdown so the SMS button can be pressed again
                    // at once.
                    clearTimerButton();
                    BaseToast.showToast(ForgetActivity.this, res.getMessage());
                }
                break;
            case ID_REQUEST_CHECK_CODE:
                ResponseData response_checkcode = new Gson().fromJson(json, ResponseData.class);
                if ("success".equals(response_checkcode.getCode())) {
                    // A valid code stops the countdown and moves to the password page, keeping
                    // CurrentIndex in step.
                    clearTimerButton();
                    selectPage(1);
                } else {
                    BaseToast.showToast(ForgetActivity.this, response_checkcode.getMessage());
                }
                break;
            case ID_REQUEST_FORGET:
                ResponseData response_forget = new Gson().fromJson(json, ResponseData.class);
                if ("success".equals(response_forget.getCode())) {
                    // finish() only schedules the close, so the toast still shows after it.
                    finish();
                    BaseToast.showToastSuccess(ForgetActivity.this, "修改成功");
                } else {
                    BaseToast.showToast(ForgetActivity.this, response_forget.getMessage());
                }
                break;
        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        super.onError(requestId, error);
        // Errors close the dialog, stop the SMS countdown so the code can be asked for again, and
        // say the network failed.
        DialogLoadingClose();
        error.printStackTrace();
        clearTimerButton();
        BaseToast.showToast(ForgetActivity.this, R.string.connet_net);
    }


    /**
     * 验证手机格式
     */
    public static boolean isMobile(String mobiles) {
        // Needs exactly 11 digits, starting with 1 and then 3 to 9: 13812345678 matches,
        // 12812345678 does not. Null or empty input returns false before the regex runs.
        String regex = "^1[3-9]\\d{9}";
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(regex);
    }

    /**
     * Serves the fixed list of page views. instantiateItem adds the stored view and returns the
     * view itself as the page key, so isViewFromObject can compare by identity, and destroyItem
     * removes the same view again.
     */
    private class mPagerAdapter extends PagerAdapter {
        private List<View> mViews;


        public mPagerAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

    }

    /**
     * 切换页号
     *
     * @param page 当前页号
     */
    private void selectPage(int page) {
        // Moves the pager and updates CurrentIndex together; moving the pager anywhere else would
        // put back navigation out of step.
        viewpager.setCurrentItem(page);
        CurrentIndex = page;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on page 0 closes the screen, Back on page 1 returns to page 0, and true consumes
        // the key. Any other key returns false and never reaches super.onKeyDown.
        boolean flag = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (CurrentIndex == 0) {
                    finish();
                } else {
                    selectPage(CurrentIndex - 1);
                }
                flag = true;
                break;
        }

        return flag;

    }

    private void changeColor(Button btn, boolean flag) {
        btn.setEnabled(flag);
    }

    /**
     * Restyles btn_sms after each edit of the mobile field, using one text colour and background
     * at exactly 11 characters and the other pair otherwise. The button's enabled state is never
     * touched here.
     */
    public class OwnTextWatcher implements TextWatcher {
        private EditText edit;

        public OwnTextWatcher(EditText editText) {
            edit = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any 11 characters count here, digits or not; the real format check comes when the
            // SMS button is tapped.
            if (s.length() == 11) {
                btn_sms.setTextColor(Color.parseColor("#FFFFFF"));
                btn_sms.setBackgroundResource(R.drawable.btn_circle_shape_fc8d20);
            } else {
                btn_sms.setTextColor(Color.parseColor("#aaaaaa"));
                btn_sms.setBackgroundResource(R.drawable.btn_circle_shape_aaaaaa);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for Calligraphy before onCreate inflates the pager pages.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
}
