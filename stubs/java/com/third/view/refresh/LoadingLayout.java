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
 * Small working replacement for the com.third loading layout the app uses; written from its callers.
 * Its XML children are the content. setStatus(0) shows the content; 1 shows "暂无数据",
 * 2 "加载失败，点击重试", 3 "网络异常" and 4 a centred spinner with "加载中…", each with the content
 * hidden. Tapping the status 2 or 3 text calls the reload listener.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final View[] statusViews = new View[5];
    private OnReloadListener reloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
        return this;
    }

    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStatusView(child)) {
                child.setVisibility(status == 0 ? VISIBLE : GONE);
            }
        }
        for (View v : statusViews) {
            if (v != null) {
                v.setVisibility(GONE);
            }
        }
        if (status >= 1 && status <= 4) {
            statusView(status).setVisibility(VISIBLE);
        }
    }

    private boolean isStatusView(View child) {
        for (View v : statusViews) {
            if (v == child) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the view of one status the first time it is needed and puts it over the content.
     */
    private View statusView(int status) {
        if (statusViews[status] == null) {
            View view;
            if (status == 4) {
                LinearLayout loading = new LinearLayout(getContext());
                loading.setOrientation(LinearLayout.VERTICAL);
                loading.setGravity(Gravity.CENTER);
                loading.addView(new ProgressBar(getContext()));
                TextView text = new TextView(getContext());
                text.setText("加载中…");
                loading.addView(text);
                view = loading;
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(status == 1 ? "暂无数据" : status == 2 ? "加载失败，点击重试" : "网络异常");
                if (status != 1) {
                    text.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (reloadListener != null) {
                                reloadListener.onReload(v);
                            }
                        }
                    });
                }
                view = text;
            }
            statusViews[status] = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return statusViews[status];
    }
}
