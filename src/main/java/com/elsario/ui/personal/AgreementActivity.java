/*
 * Shows the 服务协议 screen: onCreate applies the language setting, inflates the layout, sets up a
 * header whose left button closes the screen, then calls the inherited initWebView. Unlike its
 * sibling screens, it leaves the base context unwrapped.
 */
package com.elsario.ui.personal;

import android.os.Bundle;

import com.base.common.main.consts.Constants;
import com.elsario.R;
import com.elsario.ui.tab5.AgreeWebViewActivity;
import com.third.view.HeaderLayout;

/**
 * 服务协议
 *
 */
public class AgreementActivity extends AgreeWebViewActivity {

    private HeaderLayout header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.switchLanguage(this);
        setContentView(R.layout.layout_agreement);
        initView();
        // Runs after setContentView and initView, so the parent works on this activity's inflated
        // layout.
        initWebView();
    }

    private void initView() {
        header = (HeaderLayout) findViewById(R.id.header);
        header.setMiddleText("服务协议");
        header.DisplayBtnLeft();
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
            @Override
            public void OnClick() {
                finish();
            }
        });
    }
}
