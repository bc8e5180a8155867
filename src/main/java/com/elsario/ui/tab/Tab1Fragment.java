/*
 * Home tab that fills its header with the avatar and name of the stored login and links two
 * buttons to the about and find-teacher screens. It also builds banner, list, guidance and refresh
 * parts through base-class methods. On view creation it asks for user info and registers with
 * ObserverService for three event types, which onReviceObserver maps to onRequest,
 * onRequestUserInfo or both. initChildInfoView, a base-class override, replaces the header name
 * with the Chinese name and adds a sex icon, so it relies on initView having bound tv_name.
 */
package com.elsario.ui.tab;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.common.main.data.response.LoginUserRes;
import com.base.common.main.data.response.UserInfoRootRes;
import com.base.common.main.model.LoginModel;
import com.base.common.main.service.ObserverService;
import com.elsario.R;
import com.elsario.ui.personal.AboutUsActivity;
import com.elsario.ui.tab.base.BaseTab1GetStudentNoviceGuidanceFragment;
import com.elsario.ui.tab1.FindTeacherActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Tab1Fragment extends BaseTab1GetStudentNoviceGuidanceFragment implements ObserverService.ObserverListener {

    public static Tab1Fragment mFragment;

    /**
     * Creates the shared instance in mFragment on the first call only; every later call returns
     * that same object.
     */
    public static Tab1Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab1Fragment();
        }
        return mFragment;
    }

    ImageView iv_avatar;
    TextView  tv_name;
    TextView  tv_mainCourseHours;
    TextView  tv_minorCourseHours;
    Button    btn_about_us;
    Button    btn_find_teacher;
    ScrollView sv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment host attaches the returned view, not inflate.
        View view = inflater.inflate(R.layout.layout_tab1, container, false);
        // Views are bound first, because initChildInfoView writes tv_name and the init calls below
        // may lead to it.
        initView(view);
        initBannerView(view);
        initListView(view);
        initGetStudentNoviceGuidance(view);
        initRefreshView(view);
        onRequestUserInfo();
        // The three string keys must match what senders post, and onReviceObserver tests the same
        // strings.
        ObserverService.getInstance().registerObserver("BookFinish1", this);
        ObserverService.getInstance().registerObserver("Tab1Click", this);
        ObserverService.getInstance().registerObserver("UpdateUserInfo4", this);
        return view;
    }

    public void initView(View view) {
        // The header assumes a stored login exists, since its avatar and name are read with no
        // null check.
        LoginUserRes loginUser = LoginModel.getInstance().getLoginModel(getActivity());
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        btn_about_us = (Button) view.findViewById(R.id.btn_about_us);
        btn_find_teacher = (Button) view.findViewById(R.id.btn_find_teacher);

        ImageLoader.getInstance().displayImage(loginUser.avatar, iv_avatar);

        tv_name.setText(loginUser.name);

        btn_about_us.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
            }
        });
        btn_find_teacher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FindTeacherActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initChildInfoView(UserInfoRootRes.Data data) {
        tv_name.setText(data.chineseName);
        // true selects the female icon and false the male one.
        if (data.sex) {
            Drawable nav_up = getActivity().getResources().getDrawable(R.drawable.icon_sex_female);
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to its minimum size first. The icon goes to the right of the name and clears
            // the other sides.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, nav_up, null);
        } else {
            Drawable nav_up = getActivity().getResources().getDrawable(R.drawable.icon_sex_male);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, nav_up, null);
        }
    }

    /**
     * One type can pass more than one test: "Tab1Click" runs onRequest and then onRequestUserInfo,
     * "BookFinish1" runs only onRequest, and "UpdateUserInfo4" runs only onRequestUserInfo. Any
     * other type does nothing, and the intent is not read.
     */
    @Override
    public void onReviceObserver(String type, Intent intent) {
        if ("BookFinish1".equals(type) || "Tab1Click".equals(type)) {
            onRequest();
        }
        if ("Tab1Click".equals(type)) {
            onRequestUserInfo();
        }
        if ("UpdateUserInfo4".equals(type)) {
            onRequestUserInfo();
        }
    }

}
