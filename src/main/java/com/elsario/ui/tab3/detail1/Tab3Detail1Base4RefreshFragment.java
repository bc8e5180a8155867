/*
 * Wires the pull-to-refresh layout, the course grid and its adapter, and turns gestures into
 * paging state before calling onRequest. Pull-down and an adapter reload both set page 1 in
 * replace mode. Load-more first raises the page, then sets append mode. The request layer reads
 * these fields and calls the finish methods when a reply arrives. initRefreshView must run before
 * any reply, because the finish methods use the views it finds.
 */
package com.elsario.ui.tab3.detail1;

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

public class Tab3Detail1Base4RefreshFragment extends Tab3Detail1Base5ObserverFragment
    implements OnRefreshListener, OnLoadmoreListener, OnRefreshRequestListener {

  LoadingLayout loadingView;
  SmartRefreshLayout baseRefresh;
  GridView mGridView;
  public Tab3Detail1ListAdapter mAdapter;
  public List<FindCoursesRes.Data> mList;

  /**
   * Must get the inflated fragment view; the adapter is registered here as the reload source, so a
   * course it opens refreshes this grid.
   */
  public void initRefreshView(View view) {
    loadingView = (LoadingLayout) view.findViewById(R.id.loading_view);
    baseRefresh = (SmartRefreshLayout) view.findViewById(R.id.base_refresh);
    mList = new ArrayList<>();
    mAdapter = new Tab3Detail1ListAdapter(getActivity(), mList);
    mGridView = (GridView) view.findViewById(R.id.gridView);
    mGridView.setAdapter(mAdapter);
    mAdapter.setRefreshRequestListener(this);
    loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override public void onReload(View v) {
        showToast("点击重试");
      }
    });
    baseRefresh.setOnRefreshListener(this);
    baseRefresh.setOnLoadmoreListener(this);
  }

  @Override public void onRefresh(RefreshLayout refreshlayout) {
    if (mList != null) {
      mList.clear();
    }
    // Replace mode at page 1, so the reply replaces the grid rather than adding to it.
    mPageNum = 1;
    isLoadMore = false;
    onRequest();
  }

  /**
   * Called by the adapter after a course opens; reloads page 1, replacing the list.
   */
  @Override public void onRefreshRequest() {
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

  @Override public void onLoadmore(RefreshLayout refreshlayout) {
    // The page is raised before the request; if page 3 comes back empty or fails, the request
    // layer steps it back to 2.
    mPageNum++;
    isLoadMore = true;
    onRequest();
  }
}
