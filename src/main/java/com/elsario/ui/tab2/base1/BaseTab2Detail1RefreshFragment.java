/*
 * Holds the list, adapter and paging state for a fragment that shows one-to-one courses, and
 * connects a pull-to-refresh layout to them. A pull down resets to page 1 in replace mode, and a
 * pull up moves to the next page in append mode. Both call onRequest, which is empty here and
 * overridden by the subclass. initRefreshView(view) must run on the fragment's inflated view
 * before any refresh callback or finish method, because those use the views it looks up.
 */
package com.elsario.ui.tab2.base1;

import android.view.View;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.data.response.elsario.Find1V1CoursesListRes;
import com.elsario.ui.fragment.BaseFragment;
import com.elsario.ui.tab.base2.Tab2ListAdapter;
import com.third.view.refresh.LoadingLayout;
import com.third.view.refresh.SmartRefreshLayout;
import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaseTab2Detail1RefreshFragment extends BaseFragment implements
        OnRefreshListener, OnLoadmoreListener {

    ListView baseListView;
    LoadingLayout loadingView;
    SmartRefreshLayout baseRefresh;

    public List<Find1V1CoursesListRes> mList;

    public Tab2ListAdapter mAdapter;
    public int mPageNum = 1;
    public boolean isLoadMore = false;

    public  void initRefreshView(View view){
        baseListView = (ListView) view.findViewById(R.id.base_listview);
        loadingView = (LoadingLayout) view.findViewById(R.id.loading_view);
        baseRefresh = (SmartRefreshLayout) view.findViewById(R.id.base_refresh);
        mList = new ArrayList<>();
        // The adapter gets the hosting activity as its context and the same list object that
        // onRefresh clears.
        mAdapter = new Tab2ListAdapter(getActivity(),mList);
        baseListView.setAdapter(mAdapter);
        loadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Reload only shows a toast; no request is sent.
                showToast("点击重试");
            }
        });
        baseRefresh.setOnRefreshListener(this);
        baseRefresh.setOnLoadmoreListener(this);
    }

    public void onRequest(){}

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Guards a refresh that arrives before initRefreshView has created the list.
        if(mList!=null){
            mList.clear();
        }
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
    }

    public void onRefreshFinsh(){
        baseRefresh.finishRefresh();
        loadingView.setStatus(0);
    }

    public void onLoadMoreFinsh(){
        baseRefresh.finishLoadmore();
        loadingView.setStatus(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: from page 2 this asks for page 3; if that page is empty or fails, the subclass
        // steps back to 2.
        mPageNum ++;
        isLoadMore = true;
        onRequest();
    }
}
