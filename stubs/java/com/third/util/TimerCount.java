package com.third.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Small working replacement for the com.third SMS-code countdown the app uses; written from its
 * callers. While it runs the button is disabled and shows the seconds left ("59s"); onFinish
 * enables it again with its original text.
 */
public class TimerCount extends CountDownTimer {

    private Button btn;
    private CharSequence text;

    public TimerCount(long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.text = btn.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setText(text);
    }
}
