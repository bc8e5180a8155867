/*
 * Adds pull-to-refresh and load-more around the evaluation list. initRefreshView binds the views,
 * creates the list and adapter, and registers this activity as both listeners. A pull resets
 * mPageNum to 1 in replace mode, and a load-more advances it in append mode; both then call
 * onRequest, which a subclass overrides to send the request. onRefreshFinsh and onLoadMoreFinsh
 * use baseRefresh and loadingView, so initRefreshView must run before any reply arrives.
 */
package com.elsario.ui.tab2.level3.base;

import android.view.View;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.data.response.elsario.FindEvaluateByPageRes;
import com.elsario.ui.tab2.level3.Tab2DetailLevel3ListAdapter;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Tab2DetailLevel3Base2RefreshActivity extends Tab2DetailLevel3Base3ChoiceViewActivity implements OnRefreshListener,OnLoadmoreListener{

    SmartRefreshLayout baseRefresh;
    ListView baseListView;
    LoadingLayout loadingView;

    public Tab2DetailLevel3ListAdapter mAdapter;
    public List<FindEvaluateByPageRes.ItemData> mList;

    public void initRefreshView() {
        baseListView = (ListView) findViewById(R.id.base_listview);
        loadingView = (LoadingLayout) findViewById(R.id.loading_view);
        baseRefresh = (SmartRefreshLayout) findViewById(R.id.base_refresh);

        // The adapter is built over this list, which onRefresh empties before it asks for the
        // first page again.
        mList = new ArrayList<FindEvaluateByPageRes.ItemData>();
        mAdapter = new Tab2DetailLevel3ListAdapter(this, mList);
        baseListView.setAdapter(mAdapter);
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
    public void onRequest() {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The null check covers a pull that comes before initRefreshView has created the list.
        if(mList != null) {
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

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Moves to the next page before requesting; the subclass steps it back when that page
        // fails or comes back empty.
        mPageNum += 1;
        isLoadMore = true;
        onRequest();
    }
}
