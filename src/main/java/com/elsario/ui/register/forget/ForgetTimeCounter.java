/*
 * Starts a 60-second countdown (60000 ms, 1000 ms ticks) bound to a button, and can end it early
 * by running its finish step and then cancelling it.
 */
package com.elsario.ui.register.forget;

import android.widget.Button;

import com.elsario.ui.BaseActivity;
import com.third.util.TimerCount;

public class ForgetTimeCounter  extends BaseActivity{

	TimerCount mTimer;

	public void initTimerButton(Button btn){
		mTimer = new TimerCount(60 * 1000, 1000, btn);
		mTimer.start();
	}

	public void clearTimerButton(){
		if(mTimer!=null){
			mTimer.onFinish();
			mTimer.cancel();
		}
	}
}
