/*
 * Shows the 设置 screen on top of BaseSetPersonalActivity. onCreate applies the language setting and
 * inflates the layout. It then sets up the header, whose left button finishes the activity, and
 * only then calls the parent's initView, which works on this inflated layout.
 */
package com.elsario.ui.personal;

import android.content.Context;
import android.os.Bundle;

import com.base.common.main.consts.Constants;
import com.elsario.R;
import com.elsario.ui.tab5.BaseSetPersonalActivity;
import com.third.view.HeaderLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 设置
 *
 */
public class SetActivity extends BaseSetPersonalActivity {
    private HeaderLayout header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.switchLanguage(this);
        setContentView(R.layout.activity_set);
        // The header is set up before the inherited initView runs; both need setContentView to
        // have run first.
        initHeaderView();
        // The parent's initView is used as is; this class only adds the header.
        initView();
    }

    private void initHeaderView() {
        header = (HeaderLayout) findViewById(R.id.header);
        header.setMiddleText("设置");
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
        // The Calligraphy wrapper goes on in attachBaseContext, which runs before onCreate, so it
        // covers every view inflated here.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
}
