/*
 * Binds the timetable body grid to mAllList and wires pull-to-refresh. Pulling calls
 * onRequestRefresh, which subclasses override to refetch after calling this version. baseRefresh
 * and loadingView are assigned only in initRefreshView, so onRequest, onRequestRefresh and
 * onRefreshFinsh all depend on it having run.
 */
package com.elsario.ui.tab2.level2.base.timetable;

import android.widget.GridView;

import com.elsario.R;
import com.elsario.ui.tab2.level2.base.timetable.adapter.TimeTableListAdapter;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnRefreshListener;

public class BaseTab2DetailLevel2TimeTableActivity extends BaseGridTitleTab2DetailLevel2TimeTableActivity implements OnRefreshListener {

    public static String mTeacherId = "";
    /**
     * This field hides the parent's mGridView: initGridView assigns this one, and
     * initGridTitleView assigns the parent's.
     */
    GridView mGridView;
    SmartRefreshLayout baseRefresh;
    LoadingLayout loadingView;


    public void initGridView() {
        // mAllList must already be rebuilt by initGridTitleView, or the adapter shows the previous
        // or an empty list.
        TimeTableListAdapter adapter = new TimeTableListAdapter(this, mAllList);
        mGridView = (GridView) findViewById(R.id.gridView);
        mGridView.setAdapter(adapter);
        // The refresh views are looked up again after every successful fetch, and the listener is
        // reattached each time.
        initRefreshView();
    }

    public void initRefreshView() {
        baseRefresh = (SmartRefreshLayout) findViewById(R.id.base_refresh);
        baseRefresh.setOnRefreshListener(this);
        loadingView = (LoadingLayout) findViewById(R.id.loading_view);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onRequestRefresh();
    }

    public void onRequestRefresh() {
        loadingView.setStatus(4);
    }

    public void onRequest() {
        loadingView.setStatus(4);
    }

    public void onRefreshFinsh() {
        baseRefresh.finishRefresh();
        loadingView.setStatus(0);
    }
}
