/*
 * Base for home-tab fragments with pull-to-refresh. A refresh gesture calls onRequest, which
 * subclasses override to send their own request, and both success and error replies end the
 * refresh after the superclass handles them. initRefreshView must run before any reply arrives,
 * because ending the refresh goes through baseRefresh.
 */
package com.elsario.ui.tab.base;

import android.view.View;

import com.elsario.R;
import com.elsario.ui.fragment.BaseFragment;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnRefreshListener;

//带有刷新的Fragment
public class BaseTab1RefreshFragment extends BaseFragment implements OnRefreshListener {
    SmartRefreshLayout baseRefresh;

    public void initRefreshView(View view) {
        baseRefresh = (SmartRefreshLayout) view.findViewById(R.id.base_refresh);
        baseRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onRequest();
    }

    public boolean isLoadMore = false;


    /**
     * Ends only the pull-down refresh; load-more has its own finish method below.
     */
    public void onRefreshFinsh() {
        baseRefresh.finishRefresh();
    }

    public void onLoadMoreFinsh() {
        baseRefresh.finishLoadmore();
    }

    //重写这个是当刷新的时候会到这边来
    public void onRequest() {

    }

    public void onSuccess(int requestID, String json) {
        super.onSuccess(requestID, json);
        onRefreshFinsh();
    }

    @Override
    public void onError(int requestID, Exception error) {
        super.onError(requestID, error);
        onRefreshFinsh();
    }
}
