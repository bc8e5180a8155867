package com.third.view.refresh.listener;

import com.third.view.refresh.api.RefreshLayout;

/**
 * Small working replacement for the com.third refresh listener the app uses; written from its
 * callers. Called when the user pulls the content down from its top.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
