/*
 * Base for paged list screens with pull-to-refresh and load-more. initRefreshView wires the list,
 * the loading view and the refresh layout, and hands the refresh layout this fragment as listener.
 * It must run before any refresh callback arrives. Both gestures adjust the shared mPageNum and
 * isLoadMore state, then call the onRequest hook that subclasses fill in. Subclasses call the two
 * finish methods when a response or error comes back.
 */
package com.elsario.ui.tab4.base;

import android.view.View;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.data.response.elsario.MoreStudyRecordRes;
import com.elsario.ui.fragment.BaseFragment;
import com.elsario.ui.tab4.adapter.Tab4Detail1ListAdapter;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaseRefreshFragment extends BaseFragment
        implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Page requested next. It starts at 1, and refresh resets it to 1.
     */
    public int                        mPageNum    = 1;

    /**
     * Tells the response handlers whether to append a page or replace the whole list.
     */
    public boolean                    isLoadMore  = false;

    ListView             baseListView;
    public Tab4Detail1ListAdapter mAdapter;
    public List<MoreStudyRecordRes> mList;
    LoadingLayout        loadingView;
    SmartRefreshLayout   baseRefresh;

    public void initRefreshView(View view) {
        baseListView = view.findViewById(R.id.base_listview);
        loadingView = view.findViewById(R.id.loading_view);
        baseRefresh = view.findViewById(R.id.base_refresh);

        // This list is the adapter's backing list until setList hands the adapter a different one.
        mList = new ArrayList<>();
        mAdapter = new Tab4Detail1ListAdapter(getActivity(), mList);
        baseListView.setAdapter(mAdapter);
        loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Tapping reload only shows a toast; it sends no request.
                showToast("点击重试");
            }
        });
        baseRefresh.setOnRefreshListener(this);
        baseRefresh.setOnLoadmoreListener(this);

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (mList != null) {
            // Clears mList, which is the adapter's data only while setList has not yet replaced
            // it.
            mList.clear();
        }
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
    }

    /**
     * Empty hook; subclasses override it to send the request for mPageNum.
     */
    public void onRequest() {
    }

    public void onRefreshFinsh() {
        // Stops the refresh indicator and sets the loading view's status to 0. The business
        // subclasses call this on both success and error.
        baseRefresh.finishRefresh();
        loadingView.setStatus(0);
    }

    public void onLoadMoreFinsh() {
        baseRefresh.finishLoadmore();
        loadingView.setStatus(0);
    }

    /**
     * 加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the request is sent. Subclasses step it back when that page
        // comes back empty or the request fails.
        mPageNum++;
        // Marks this request as an append, so the response handlers add the page instead of
        // replacing the list.
        isLoadMore = true;
        onRequest();
    }

}
