/*
 * Shows the followed-teachers screen; setContentView must come first because both init methods
 * call findViewById, and initRefreshView creates the adapter that the reply to onRequest fills.
 */
package com.elsario.ui.tab5;

import android.os.Bundle;

import com.elsario.R;
import com.elsario.ui.tab5.base.BaseGetFollowedTeachersActivity;

/**
 * 我的关注的老师
 */
public class GetFollowedTeachersActivity extends BaseGetFollowedTeachersActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab5_detail_get_followed_teachers);
        initHeaderView();
        initRefreshView();
        onRequest();
    }
}
