/*
 * Supplies the list, adapter and paging state for a teacher-list activity and connects a
 * pull-to-refresh layout to them. onRefresh resets to page 1 in replace mode and onLoadmore moves
 * to the next page in append mode. Both then call the empty onRequest, which a subclass overrides
 * to send the request. The subclass ends the spinners through onRefreshFinsh and onLoadMoreFinsh
 * once a response or error arrives. initRefreshView must run before any of these, since they use
 * the views it looks up.
 */
package com.elsario.ui.tab2.base;

import android.view.View;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.data.response.elsario.AllTeachersRes;
import com.elsario.ui.BaseActivity;
import com.elsario.ui.tab2.Tab2DetailAllTeacherListAdapter;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaseTab2DetailAllTeacherRefreshActivity extends BaseActivity implements
        OnRefreshListener,
        OnLoadmoreListener {

    ListView baseListView;

    LoadingLayout loadingView;
    SmartRefreshLayout baseRefresh;


    public List<AllTeachersRes> mList;

    public Tab2DetailAllTeacherListAdapter mAdapter;
    /**
     * Page asked for by the next onRequest; starts at 1 and is stepped back by the subclass when a
     * load-more page brings nothing.
     */
    public int mPageNum = 1;
    /**
     * Tells the response handler whether to append (true) or replace (false) the shown list.
     */
    public boolean isLoadMore = false;

    public void initRefreshView() {
        baseListView = (ListView) findViewById(R.id.base_listview);
        loadingView = (LoadingLayout) findViewById(R.id.loading_view);
        baseRefresh = (SmartRefreshLayout) findViewById(R.id.base_refresh);
        // This list object is handed to the adapter's constructor, and onRefresh clears the same
        // object.
        mList = new ArrayList<>();

        mAdapter = new Tab2DetailAllTeacherListAdapter(this, mList);
        baseListView.setAdapter(mAdapter);

        loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Reload only shows a toast; it does not call onRequest.
                showToast("点击重试");
            }
        });
        baseRefresh.setOnRefreshListener(this);
        baseRefresh.setOnLoadmoreListener(this);

    }

    public void onRequest() {
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // mList is null until initRefreshView has run.
        if (mList != null) {
            mList.clear();
        }
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
    }

    public void onRefreshFinsh() {
        baseRefresh.finishRefresh();
        loadingView.setStatus(0);
    }

    public void onLoadMoreFinsh() {
        baseRefresh.finishLoadmore();
        loadingView.setStatus(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPageNum++;
        isLoadMore = true;
        onRequest();
    }
}
