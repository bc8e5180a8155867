package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the Umeng WeChat callback activity: there is no WeChat SDK here, so it has no
 * result to hand on and closes at once.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
