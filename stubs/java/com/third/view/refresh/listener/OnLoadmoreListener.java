package com.third.view.refresh.listener;

import com.third.view.refresh.api.RefreshLayout;

/**
 * Small working replacement for the com.third load-more listener the app uses; written from its
 * callers. Called when the user pulls the content up from its end.
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
