package com.third.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small working replacement for the com.third loading layout the app uses; written from its callers,
 * which pass statuses 0 and 4 only. Its XML children are the content. setStatus(0) shows the content;
 * 4 hides it under a centred spinner with "加载中…". No status the app shows has a reload tap, so the
 * reload listener is taken and never called.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View loading;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        return this;
    }

    public void setStatus(int status) {
        if (status == 4 && loading == null) {
            LinearLayout view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.addView(new ProgressBar(getContext()));
            TextView text = new TextView(getContext());
            text.setText("加载中…");
            view.addView(text);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loading = view;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == loading) == (status == 4) ? VISIBLE : GONE);
        }
    }
}
