/*
 * Wires the pull-to-refresh layout, the loading view and the course grid to the paging state held
 * in the base class. Pull-down and adapter refreshes reset to page 1 in replace mode, while
 * pull-up advances the page in append mode, and each then calls onRequest. The request layer calls
 * the two finish methods back to stop the spinners. initRefreshView must run before any reply
 * arrives, because the finish methods use the views it looks up.
 */
package com.elsario.ui.tab3.detail2;

import android.view.View;
import android.widget.GridView;

import com.elsario.R;
import com.elsario.data.response.elsario.FindCoursesRes;
import com.elsario.ui.tab3.OnRefreshRequestListener;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Tab3Detail2Base4RefreshFragment extends Tab3Detail2Base5ObserverFragment implements
        OnRefreshListener, OnLoadmoreListener, OnRefreshRequestListener {

    public List<FindCoursesRes.Data> mList;

    public Tab3Detail2ListAdapter mAdapter;

    LoadingLayout loadingView;
    SmartRefreshLayout baseRefresh;


    GridView mGridView;


    public void initRefreshView(View view) {

        loadingView = (LoadingLayout) view.findViewById(R.id.loading_view);
        baseRefresh = (SmartRefreshLayout) view.findViewById(R.id.base_refresh);

        // The grid adapter starts on this empty list; replies later hand it new lists through
        // setList and addList.
        mList = new ArrayList<FindCoursesRes.Data>();
        mAdapter = new Tab3Detail2ListAdapter(getActivity(), mList);


        mGridView = (GridView) view.findViewById(R.id.gridView);
        mGridView.setAdapter(mAdapter);
        // The adapter calls back onRefreshRequest after a course has been opened.
        mAdapter.setRefreshRequestListener(this);

        loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showToast("点击重试");
            }
        });

        baseRefresh.setOnRefreshListener(this);
        baseRefresh.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Unlike onRefreshRequest, a pull-down also empties mList before asking for page 1.
        if (mList != null) mList.clear();
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
    }

    /**
     * Called by the adapter after a course is opened. It reloads page 1 and replaces the list.
     */
    @Override
    public void onRefreshRequest() {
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
        // The page is raised before the request is sent; the reply or error handler lowers it
        // again if that page fails or comes back empty.
        mPageNum++;
        isLoadMore = true;
        onRequest();
    }


}
