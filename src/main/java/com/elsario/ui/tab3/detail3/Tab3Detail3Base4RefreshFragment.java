/*
 * Wires the course ListView to pull-to-refresh and load-more, and keeps the paging state in step
 * with them. initRefreshView must run first: it finds the views, creates mAdapter over a new
 * mList, and registers this object as the refresh listener, the load-more listener and the
 * adapter's refresh listener. Each trigger sets mPageNum and isLoadMore and then calls onRequest.
 * The response later calls onRefreshFinsh and onLoadMoreFinsh to stop the animations.
 */
package com.elsario.ui.tab3.detail3;

import android.view.View;
import android.widget.ListView;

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

public class Tab3Detail3Base4RefreshFragment extends Tab3Detail3Base5ObserverFragment implements OnRefreshListener, OnLoadmoreListener, OnRefreshRequestListener {

    ListView baseListView;
    LoadingLayout loadingView;
    SmartRefreshLayout baseRefresh;
    public Tab3Detail3ListAdapter mAdapter;
    public List<FindCoursesRes.Data> mList;

    public void initRefreshView(View view) {
        baseListView = (ListView) view.findViewById(R.id.base_listview);
        loadingView = (LoadingLayout) view.findViewById(R.id.loading_view);
        baseRefresh = (SmartRefreshLayout) view.findViewById(R.id.base_refresh);

        mList = new ArrayList<>();
        mAdapter = new Tab3Detail3ListAdapter(getActivity(), mList);
        baseListView.setAdapter(mAdapter);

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
        if (mList != null) {
            mList.clear();
        }

        // Pull-to-refresh always restarts at page 1 with isLoadMore false, so the response
        // replaces rows rather than appending them.
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
    }

    @Override
    public void onRefreshRequest() {
        // Called by the adapter after a video opens; reloads page 1, replacing the list.
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
    }

    /**
     * Called from both onSuccess and onError, so the refresh spinner stops after any outcome.
     */
    public void onRefreshFinsh() {
        //加载完成
        baseRefresh.finishRefresh();
        loadingView.setStatus(0);
    }


    public void onLoadMoreFinsh() {
        //加载完成
        baseRefresh.finishLoadmore();
        loadingView.setStatus(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances the page before requesting it; a failed or empty reply steps mPageNum back.
        mPageNum++;
        isLoadMore = true;
        onRequest();
    }

}
