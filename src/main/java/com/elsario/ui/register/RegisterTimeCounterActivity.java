/*
 * Runs a 60-second countdown on a given button, ticking each second, and lets callers stop it
 * early; only the most recently started timer can be cleared.
 */
package com.elsario.ui.register;

import android.widget.Button;

import com.elsario.ui.BaseActivity;
import com.third.util.TimerCount;

public class RegisterTimeCounterActivity extends BaseActivity {
    TimerCount mTimer;

    public void initTimerButton(Button btn) {
        mTimer = new TimerCount(60000L, 1000L, btn);
        mTimer.start();
    }

    public void clearTimerButton() {
        if (mTimer != null) {
            mTimer.onFinish();
            mTimer.cancel();
        }

    }
}
