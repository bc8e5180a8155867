/*
 * Shows the 版权信息 text in a TextView that scrolls on its own, under a header whose left button
 * finishes the activity. Taps on the text feed a counter of quick successive taps: each tap within
 * 600 ms of the previous one raises mSecretNumber, and a slower tap resets it.
 */
package com.elsario.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.third.view.HeaderLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 版权信息
 *
 */
public class CopyRightActivity extends BaseActivity {
    private HeaderLayout header;
    private TextView state_content;
    /**
     * Counts taps that came less than MIN_CLICK_INTERVAL after the one before; the first tap of a
     * burst leaves it at 0.
     */
    private int mSecretNumber = 0;
    private static final long MIN_CLICK_INTERVAL = 600;
    /**
     * Uptime of the previous tap; it starts at 0, so the very first tap always looks slow.
     */
    private long mLastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.switchLanguage(this);
        setContentView(R.layout.layout_copyright);
        initView();
    }

    private void initView() {
        header = (HeaderLayout) findViewById(R.id.header);
        state_content = (TextView) findViewById(R.id.state_content);
        state_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        header.setMiddleText("版权信息");
        header.DisplayBtnLeft();
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
            @Override
            public void OnClick() {
                finish();
            }
        });

        state_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long currentClickTime = SystemClock.uptimeMillis();
                // Example: on the first tap, elapsedTime equals the whole uptime since boot, far
                // above 600, so the count stays 0.
                long elapsedTime = currentClickTime - mLastClickTime;
                mLastClickTime = currentClickTime;
                // Taps at 1000, 1400, 1900 and 2300 ms give gaps of 400, 500 and 400, so the count
                // runs 1, 2, 3 and reaches 3 on the fourth tap.
                if (elapsedTime < MIN_CLICK_INTERVAL) {
                    mSecretNumber++;
                    if (3 == mSecretNumber) {
                    }
                } else {
                    // A gap of exactly 600 ms or more resets the count to 0, and that slow tap
                    // starts a new burst.
                    mSecretNumber = 0;
                }
            }
        });
    }

    private void jumpTo(Context context, Class<?> clazz) {
        startActivity(new Intent(context, clazz));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for Calligraphy before onCreate inflates any view.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

}
