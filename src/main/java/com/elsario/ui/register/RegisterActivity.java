/*
 * Registration screen that binds the form widgets and feeds their text to the inherited validation
 * and request logic through overridden getters. Taps on the SMS button, register button, agreement
 * checkbox, agreement link and sex field all arrive in one onClick and are routed by view id. The
 * register button stays disabled until the agreement box is ticked, and the mobile watcher only
 * recolours the SMS button. Loading feedback is a dialog created in showLoading and cancelled in
 * hideLoading, which the parent calls around requests.
 */
package com.elsario.ui.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.personal.AgreementActivity;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends RegisterBusinessActivity implements View.OnClickListener {

    Button btn_register;
    TextView tv_childrenBirthday;
    EditText et_code;
    EditText et_confirmPassword;
    EditText et_mobile;
    EditText et_password;
    EditText et_recommedMobile;
    TextView tv_sex;
    TextView tv_link;
    ImageView iv_check;
    View ll_check;

    /**
     * Agreement checkbox state, toggled by taps on either iv_check or ll_check and mirrored in
     * btn_register's enabled flag.
     */
    boolean checked = false;
    /**
     * loading
     */
    private LoadingDialog loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // setContentView replaces the view tree, so the header is bound again here before the form
        // views are looked up.
        initHeaderView();
        initView();
    }


    public void initView() {

        tv_childrenBirthday = (TextView) findViewById(R.id.tv_childrenBirthday);
        et_code = (EditText) findViewById(R.id.et_code);
        et_confirmPassword = (EditText) findViewById(R.id.et_confirmPassword);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_password = (EditText) findViewById(R.id.et_password);
        et_recommedMobile = (EditText) findViewById(R.id.et_recommedMobile);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_link = (TextView) findViewById(R.id.tv_link);
        // btn_sms is declared in the parent; assigning it here is what lets onRequestSms pass it
        // to the countdown timer.
        btn_sms = (Button) findViewById(R.id.btn_sms);
        btn_register = (Button) findViewById(R.id.btn_register);
        iv_check = (ImageView) findViewById(R.id.iv_check);
        ll_check = findViewById(R.id.ll_check);

        tv_sex.setOnClickListener(this);
        tv_link.setOnClickListener(this);
        tv_childrenBirthday.setOnClickListener(this);
        btn_sms.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        ll_check.setOnClickListener(this);
        initTextViewDialog(tv_childrenBirthday);

        // Register starts disabled; only ticking the agreement box enables it.
        btn_register.setEnabled(false);
        et_mobile.addTextChangedListener(new OwnTextWatcher(et_mobile));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sms:
                onRequestSms();
                break;
            case R.id.btn_register:
                // Validation shows its own toast for the first failed rule, so a false result just
                // stops here.
                if (doCheckRegister()) {
                    onRequest();
                }
                break;

            case R.id.ll_check:
            case R.id.iv_check:
                if (checked) {
                    iv_check.setImageResource(R.drawable.img_unchecked);
                    btn_register.setEnabled(false);
                    checked = false;
                } else {//未选中
                    iv_check.setImageResource(R.drawable.img_checked);
                    btn_register.setEnabled(true);
                    checked = true;

                }
                break;
            case R.id.tv_link:
                Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_sex:
                // Offers the two sex options; the text picked into tv_sex is later mapped by
                // getSex.
                List<String> data = new ArrayList<>();
                data.add("男");
                data.add("女");
                openChoiceDialog(data, tv_sex);

                break;

        }
    }


    /**
     * Each getter below reads the live text of its view; if the view is not bound yet, the
     * NullPointerException is caught and null is returned, which TextUtils.isEmpty in
     * doCheckRegister treats as empty.
     */
    @Override
    public String getChildrenBirthday() {

        try {
            return tv_childrenBirthday.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getCode() {

        try {
            return et_code.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getConfirmPassword() {
        try {

            return et_confirmPassword.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getMobile() {

        try {

            return et_mobile.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public String getPassword() {

        try {

            return et_password.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public String getRecommedMobile() {

        try {

            return et_recommedMobile.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public String getSex() {
        // Only the text "女" gives "false"; any other text, including an empty field where nothing
        // was chosen, is sent as "true".
        if ("女".equals(tv_sex.getText().toString())) {
            return "false";
        } else {
            return "true";
        }
    }


    @Override
    public void showFailedError() {

    }

    @Override
    public void showLoading() {
        // A fresh dialog is created on each call and only the latest is referenced, so hideLoading
        // cancels just that one.
        loading = new LoadingDialog(this);
        loading.show();
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading calls with no earlier showLoading, such as onError
        // after an SMS request.
        if (loading != null) {
            loading.cancel();
        }
    }


    @Override
    public void toMainActivity() {
        // Only closes the screen; no navigation happens here.
        finish();
    }

    /**
     * Restyles btn_sms as the mobile number is typed without enabling or disabling it;
     * onRequestSms still validates the number on tap.
     */
    public class OwnTextWatcher implements TextWatcher {
        private EditText edit;

        public OwnTextWatcher(EditText edit) {
            this.edit = edit;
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
            // Eleven characters is the length the mobile regex requires, e.g. 13812345678, so the
            // button looks active only at that length; a twelfth digit turns it grey again.
            if (s.length() == 11) {
                btn_sms.setTextColor(Color.parseColor("#FFFFFF"));
                btn_sms.setBackgroundResource(R.drawable.btn_circle_shape_fc8d20);
            } else {
                btn_sms.setTextColor(Color.parseColor("#aaaaaa"));
                btn_sms.setBackgroundResource(R.drawable.btn_circle_shape_aaaaaa);
            }
        }


    }
}
