/*
 * Shows a teacher's profile with a timetable, counts the hours the user has selected and books
 * them. onCreate sets the layout before any view lookup, builds the views, header and refresh
 * view, and subscribes to "TimeTableClick" messages from ObserverService. It then clears the
 * inherited selection list and starts the request. Each such message updates the selected-hour
 * count and the remaining hours read from the login model. The booking area calls onRequestBook
 * only once a course, a time arrangement and at least one selected hour are present.
 */
package com.elsario.ui.tab2.level2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.data.response.LoginUserRes;
import com.base.common.main.model.LoginModel;
import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.StarUtil;
import com.elsario.R;
import com.elsario.data.response.elsario.Teacher;
import com.elsario.ui.tab2.level2.base.timetable.BaseRequestTab2DetailLevel2TimeTableActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.third.view.HeaderLayout;

public class Tab2DetailLevel2TimeTableActivity extends
        BaseRequestTab2DetailLevel2TimeTableActivity implements ObserverService.ObserverListener {

    public HeaderLayout header;

    ImageView iv_sex;

    TextView tv_countryName;

    TextView tv_age;

    TextView tv_name;

    ImageView iv_avatar;

    LinearLayout ll_avgStarRating;

    TextView tv_countEvaluate;

    TextView tv_select_hour, tv_rest_hour;

    View ll_book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab2_detail_level2);
        initView();
        initHeaderView();
        initRefreshView();

        ObserverService.getInstance().registerObserver("TimeTableClick", this);

        initData();
        onRequest();
    }

    /**
     * The left header button just finishes this activity.
     */
    public void initHeaderView() {
        header = (HeaderLayout) findViewById(R.id.header);
        header.setMiddleText("老师详情");
        header.DisplayBtnLeft();
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {

            @Override
            public void OnClick() {
                finish();
            }
        });
    }

    /**
     * Empties the inherited mBookList so the screen starts with no selected hours; a null list is
     * left alone.
     */
    public void initData() {
        if (mBookList != null) {
            mBookList.clear();
        }
    }

    public void initView() {
        tv_select_hour = (TextView) findViewById(R.id.tv_select_hour);
        tv_rest_hour = (TextView) findViewById(R.id.tv_rest_hour);
        ll_book = findViewById(R.id.ll_book);
        ll_book.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Books only when both ids differ from the empty string and mBookList holds at
                // least one hour; otherwise the tap does nothing.
                if (!"".equals(mCourseId) && !"".equals(mTimeArrangementId)
                        && mBookList != null && mBookList.size() > 0) {
                    onRequestBook();
                }
            }
        });
        // Before any selection the remaining-hours label shows the stored total; initTeacherView
        // must run before initData(mTeacher) because that call fills the views it looks up.
        LoginUserRes d = LoginModel.getInstance().getLoginModel(this);
        tv_rest_hour.setText("剩余" + d.mainCourseHours + "课时");
        initTeacherView();
        initData(mTeacher);
    }

    /**
     * A null teacher leaves the views as laid out; concatenating with "" hands name and age to
     * setText as text, and sex false picks the male icon, true the female one.
     */
    public void initData(Teacher d) {
        if (d != null) {
            StarUtil.setStar(this, d.avgStarRating, ll_avgStarRating);
            tv_name.setText("" + d.name);
            ImageLoader.getInstance().displayImage(d.avatar, iv_avatar);
            tv_age.setText("" + d.age);
            if (d.sex == false) {
                iv_sex.setImageResource(R.drawable.icon_sex_male);
            } else {
                iv_sex.setImageResource(R.drawable.icon_sex_female);
            }
        }
    }

    public void initTeacherView() {

        ll_avgStarRating = (LinearLayout) findViewById(R.id.ll_avgStarRating);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        ll_avgStarRating = (LinearLayout) findViewById(R.id.ll_avgStarRating);
        tv_countEvaluate = (TextView) findViewById(R.id.tv_countEvaluate);
        tv_countryName = (TextView) findViewById(R.id.tv_countryName);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
    }

    @Override
    public void onReviceObserver(String msg, Intent data) {
        if ("TimeTableClick".equals(msg)) {
            LoginUserRes d = LoginModel.getInstance().getLoginModel(this);
            // Show the selected hours and the remaining ones; the stored hours change only when
            // a booking is made
            if (mBookList != null) {
                // With 10 stored hours and 3 selected, this shows 3, displays 7 remaining, and
                // keeps 10 in the login model.
                tv_select_hour.setText(mBookList.size() + "");
                tv_rest_hour.setText("剩余" + (d.mainCourseHours - mBookList.size()) + "课时");
            } else {
                // Without a list, the stored hour count is written back unchanged and the login
                // model is saved again.
                d.setMainCourseHours(d.mainCourseHours);
                LoginModel.getInstance().setLoginModel(this, d);
            }
        }
    }

}
