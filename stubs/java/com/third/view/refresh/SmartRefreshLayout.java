package com.third.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.third.view.refresh.api.RefreshLayout;
import com.third.view.refresh.listener.OnLoadmoreListener;
import com.third.view.refresh.listener.OnRefreshListener;

/**
 * Small working replacement for the com.third pull-to-refresh container the app uses; written from
 * its callers. It hosts one list or grid child. Dragging down while the child is at its top, or up
 * while the child is at its end, by more than 60 dp and releasing calls onRefresh or onLoadmore.
 * The child follows the finger by half the distance while dragging and springs back on release.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int touchSlop;
    private float threshold;
    private float downY;
    private int pull = PULL_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * The listener was already called on release; this only puts the child back in place.
     */
    public void finishRefresh() {
        reset();
    }

    public void finishLoadmore() {
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullFor(ev.getY() - downY);
                return pull != PULL_NONE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE) {
                    pull = pullFor(dy);
                }
                View child = getChildAt(0);
                if (child != null && pull == PULL_DOWN) {
                    child.setTranslationY(Math.max(dy, 0) / 2);
                } else if (child != null && pull == PULL_UP) {
                    child.setTranslationY(Math.min(dy, 0) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                int released = pull;
                reset();
                if (released == PULL_DOWN && dy > threshold) {
                    refreshListener.onRefresh(this);
                } else if (released == PULL_UP && -dy > threshold) {
                    loadmoreListener.onLoadmore(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        return true;
    }

    /**
     * Which pull a drag of dy pixels starts: down only at the child's top with a refresh listener,
     * up only at the child's end with a load-more listener.
     */
    private int pullFor(float dy) {
        View child = getChildAt(0);
        if (child == null) {
            return PULL_NONE;
        }
        if (dy > touchSlop && refreshListener != null && !child.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && loadmoreListener != null && !child.canScrollVertically(1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private void reset() {
        pull = PULL_NONE;
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationY(0);
        }
    }
}
