/*
 * Holds the shared pull-to-refresh and load-more handling for the followed-teachers screen.
 * initRefreshView must run after the layout is set; it binds the ListView to an adapter over mList
 * and registers this activity for both gestures. Each gesture updates mPageNum and isLoadMore and
 * then calls onRequest. That is an empty hook the subclass overrides to issue the network call,
 * and its callbacks end the animations through onRefreshFinsh and onLoadMoreFinsh.
 */
package com.elsario.ui.tab5.base;

import android.view.View;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.data.response.elsario.GetFollowedTeachersRes;
import com.elsario.ui.BaseActivity;
import com.elsario.ui.tab5.GetFollowedTeachersListAdapter;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaseGetFollowedTeachersRefreshActivity extends BaseActivity
        implements OnRefreshListener, OnLoadmoreListener {

    LoadingLayout loadingView;
    ListView baseListView;
    SmartRefreshLayout baseRefresh;

    public GetFollowedTeachersListAdapter mAdapter;
    public List<GetFollowedTeachersRes> mList;

    public int mPageNum = 1;
    public boolean isLoadMore = false;

    public void initRefreshView() {
        baseListView = (ListView) findViewById(R.id.base_listview);
        loadingView = (LoadingLayout) findViewById(R.id.loading_view);
        baseRefresh = (SmartRefreshLayout) findViewById(R.id.base_refresh);

        mList = new ArrayList<>();
        mAdapter = new GetFollowedTeachersListAdapter(this, mList);
        baseListView.setAdapter(mAdapter);

        loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Tapping reload only shows a toast; no request is made.
                showToast("点击重试");
            }
        });

        baseRefresh.setOnRefreshListener(this);
        baseRefresh.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (mList != null) {
            mList.clear();
        }
        // Paging restarts at the first page before requesting; for example, after two load-mores
        // mPageNum goes from 3 back to 1.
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
        // mPageNum counts from 1, so the first load-more asks for page 2.
        mPageNum++;
        isLoadMore = true;
        onRequest();
    }

    public void onRequest() {

    }
}
