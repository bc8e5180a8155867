/*
 * Opens the teacher detail screen: after setting its layout it builds the views and header, starts
 * the inherited request with onRequest, then registers itself through
 * Tab2Detail1Fragment.addActivity.
 */
package com.elsario.ui.tab2.level2;

import android.os.Bundle;

import com.elsario.R;
import com.elsario.ui.tab2.Tab2Detail1Fragment;
import com.elsario.ui.tab2.level2.base.teacher.BaseRequestTab2DetailLevel2TeacherDetailActivity;

public class Tab2DetailLevel2TeacherDetailActivity extends
        BaseRequestTab2DetailLevel2TeacherDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab2_detail_level2_teacher_detail);
        initView();
        initHeaderView();

        onRequest();

        Tab2Detail1Fragment.addActivity(this);
    }

}
