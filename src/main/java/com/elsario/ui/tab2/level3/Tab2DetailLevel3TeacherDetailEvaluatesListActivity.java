/*
 * Opens the teacher-detail review screen: it sets the layout, initialises the header, refresh and
 * bar views, then starts onRequest followed by onRequest0 to onRequest3.
 */
package com.elsario.ui.tab2.level3;

import android.os.Bundle;

import com.elsario.R;
import com.elsario.ui.tab2.level3.base.Tab2DetailLevel3Base1RequestActivity;

/**
 * 老师详情点评列表界面
 */

public class Tab2DetailLevel3TeacherDetailEvaluatesListActivity extends Tab2DetailLevel3Base1RequestActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab2_detail_level3);
        initHeaderView();
        initRefreshView();
        initBarView();

        onRequest();
        onRequest0();
        onRequest1();
        onRequest2();
        onRequest3();
    }

}
