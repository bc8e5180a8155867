/*
 * Adds the list, adapter and pull-to-refresh wiring for the course list on top of the filter-bar
 * base, whose mPageNum and isLoadMore it shares. Pulling down resets to page 1 in replace mode,
 * and pulling up moves to the next page in append mode. Both call onRequest, which the request
 * layer above overrides. initRefreshView(view) must run before any refresh callback or finish
 * method, since those use the views it finds.
 */
package com.elsario.ui.tab2.base2;

import android.view.View;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.data.response.elsario.CoursesListRes;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Tab2Detail2Base4RefreshFragment extends Tab2Detail2Base5ObserverFragment implements
        OnRefreshListener, OnLoadmoreListener {

    ListView baseListView;
    LoadingLayout loadingView;
    SmartRefreshLayout baseRefresh;
    /**
     * Built in initRefreshView over mList, the same list object that onRefresh clears.
     */
    public Tab2Detail2ListAdapter mAdapter;
    public List<CoursesListRes> mList;

    public void initRefreshView(View view) {
        baseListView = (ListView) view.findViewById(R.id.base_listview);
        loadingView = (LoadingLayout) view.findViewById(R.id.loading_view);
        baseRefresh = (SmartRefreshLayout) view.findViewById(R.id.base_refresh);
        mList = new ArrayList<>();
        mAdapter = new Tab2Detail2ListAdapter(getActivity(), mList);
        baseListView.setAdapter(mAdapter);
        loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Reload only shows a toast and sends nothing.
                showToast("点击重试");
            }
        });
        baseRefresh.setOnRefreshListener(this);
        baseRefresh.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Filter picks in the base reset the page without clearing mList; only a pull-down clears
        // it here.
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
