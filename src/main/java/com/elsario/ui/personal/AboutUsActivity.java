/*
 * Shows the 关于我们 screen: onCreate applies the language setting, inflates the layout, sets up a
 * header whose left button finishes the activity, and then calls the inherited initWebView. The
 * header is found before initWebView runs, and the base context is wrapped for Calligraphy before
 * onCreate.
 */
package com.elsario.ui.personal;

import android.content.Context;
import android.os.Bundle;

import com.base.common.main.consts.Constants;
import com.elsario.R;
import com.elsario.ui.tab5.AboutUsWebViewActivity;
import com.third.view.HeaderLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends AboutUsWebViewActivity {
    private HeaderLayout header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it sets is in place when the layout is
        // inflated.
        Constants.switchLanguage(this);
        setContentView(R.layout.layout_aboutus);
        initView();
        // initWebView belongs to the parent and runs last, once this layout is inflated and the
        // header is set up.
        initWebView();
    }

    private void initView() {
        header = (HeaderLayout) findViewById(R.id.header);
        header.setMiddleText("关于我们");
        header.DisplayBtnLeft();
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
            @Override
            public void OnClick() {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in CalligraphyContextWrapper; Android calls this before onCreate,
        // so every view inflated later goes through the wrapper.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
}
