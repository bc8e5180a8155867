/*
 * Manages an empty-state view that starts hidden. initEmptyView must run after setContentView and
 * before either toggle.
 */
package com.elsario.ui;

import android.view.View;

import com.elsario.R;

public class BaseEmptyViewActivity extends BaseActivity {

    public View emptyView;

    public void initEmptyView() {
        emptyView = findViewById(R.id.rl_empty_view);
        emptyView.setVisibility(View.GONE);

    }

    public void setEmptyViewHide(){
        emptyView.setVisibility(View.GONE);

    }
    public void setEmptyViewShow(){
        emptyView.setVisibility(View.VISIBLE);

    }
}
