/*
 * Shows and hides a shared placeholder view. initEmptyView must run first, on a view that contains
 * rl_empty_view, and it starts the placeholder hidden.
 */
package com.elsario.ui.fragment;

import android.view.View;

import com.elsario.R;

public class BaseEmptyViewFragment extends BaseFragment {
    public View emptyView;

    public void initEmptyView(View view) {
        emptyView = view.findViewById(R.id.rl_empty_view);
        emptyView.setVisibility(View.GONE);
    }

    public void setEmptyViewHide() {
        emptyView.setVisibility(View.GONE);
    }

    public void setEmptyViewShow() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
