/*
 * Acts as a splash screen: onCreate posts a GO_HOME message delayed by 2000 ms, and goHome then
 * picks the next screen. If auto-login is saved and the network is up, the saved credentials are
 * sent through the inherited request method. Otherwise LoginActivity opens. A successful reply
 * stores the token and opens MainActivity; a failed reply clears the remember flag and falls back
 * to the login screen. Back is swallowed while the splash is shown.
 */
package com.elsario.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.base.common.main.consts.Constants;
import com.base.common.main.data.request.LoginReq;
import com.base.common.main.data.response.LoginRes;
import com.base.common.main.http.Api;
import com.base.common.main.model.LoginModel;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.elsario.ui.MainActivity;
import com.third.view.BaseToast;

/**
 * 闪屏页
 */
public class SwitchActivity extends BaseActivity {

    private static final int GO_HOME = 1000;

    private static final long DELAY_MILLIS = 2000L;

    boolean isFirstIn = false;

    private ImageView image;

    private Animation mAnimation = null;
    private LoginModel loginModel = LoginModel.getInstance();

    /**
     * The handler runs on the thread that creates the activity, so goHome executes on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // A launcher MAIN intent reaching a non-root instance closes this copy, so relaunching
            // does not replay the splash over the running task.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.layout_switch);
        initView();
    }

    private void initView() {

        mHandler.sendEmptyMessageDelayed(GO_HOME, DELAY_MILLIS);
    }

    private void goHome() {
        // Both a saved auto-login flag and a network connection are required; missing either goes
        // straight to the login screen.
        if (loginModel.getAutoLogin(this) && Constants.isNetworkAvailable(this)) {
            // The remember flag is set before the request, and each failure path below sets it
            // back to false.
            loginModel.setIsRemeber(this, true);
            LoginReq loginReq = new LoginReq();
            String username = loginModel.getAccount(this);
            String password = loginModel.getPwd(this);
            loginReq.setUsername(username);
            loginReq.setPassword(password);
            request(loginReq);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.zoomin, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending GO_HOME stops goHome from running after the activity is destroyed
        // inside the 2000 ms delay.
        mHandler.removeMessages(GO_HOME);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while the splash is shown.
            return true;
        }
        return false;
    }

    @Override
    public void onHttpError(int requestId, Exception error) {
        super.onHttpError(requestId, error);
        try {
            BaseToast.showToast(this, "服务器异常");
            loginModel.setIsRemeber(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Even if the toast or flag update throws, the user still reaches the login screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onHttpSuccess(int requestId, String json) {
        super.onHttpSuccess(requestId, json);
        try {
            LoginRes loginRes = new Gson().fromJson(json, LoginRes.class);
            if (Api.SUCCESS.equals(loginRes.getCode())) {
                Log.e(TAG, "login success");
                Constants.islogin = true;
                Constants.token = loginRes.getData().getToken();
                Intent intent = new Intent(SwitchActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, 0);
                // The whole response is kept globally, beside the token stored above.
                Constants.loginData = loginRes;
            } else {
                BaseToast.showToast(SwitchActivity.this, loginRes.getMessage());
                // The login screen opens only while auto-login is still saved; otherwise only the
                // message is shown before finish.
                if (loginModel.getAutoLogin(this)) {
                    loginModel.setIsRemeber(this, false);
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, 0);
                }
            }
        } catch (Exception e) {
            if (loginModel.getAutoLogin(this)) {
                loginModel.setIsRemeber(this, false);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, 0);
            }
            e.printStackTrace();
            BaseToast.showToast(SwitchActivity.this, R.string.connet_net);
        }
        // Runs on every path, including after an exception, so the splash never stays on the back
        // stack.
        finish();
    }


}
