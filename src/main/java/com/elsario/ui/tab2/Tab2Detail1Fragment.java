package com.elsario.ui.tab2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.main.service.ObserverService;
import com.elsario.R;
import com.elsario.ui.tab2.base1.BaseTab2Detail1Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of Tab2 (约课): the 1-on-1 course list. It also keeps the booking screens opened from
 * it and, on "BookFinish2" (sent after a booking), closes them and reloads the list.
 */
public class Tab2Detail1Fragment extends BaseTab2Detail1Fragment implements ObserverService.ObserverListener {

    public static Tab2Detail1Fragment mFragment;

    /**
     * One shared instance, created on the first call.
     */
    public static Tab2Detail1Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab2Detail1Fragment();
        }
        return mFragment;
    }

    // 预约流程中打开的页面（老师列表、老师详情），预约成功后一起关闭
    private static List<Activity> mActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tab2_detail1, container, false);
        initHeaderView(view);
        initRefreshView(view);
        onRequest();
        ObserverService.getInstance().registerObserver("BookFinish2", this);
        return view;
    }

    @Override
    public void onReviceObserver(String cmdStr, Intent intent) {
        if ("BookFinish2".equals(cmdStr)) {
            for (Activity activity : mActivities) {
                activity.finish();
            }
            mActivities.clear();
            // Reload from page 1 so the booked course shows its new state.
            mPageNum = 1;
            isLoadMore = false;
            onRequest();
        }
    }
}
