/*
 * Tracks whether the soft keyboard is open by comparing the root view's height with the visible
 * window frame on every layout pass, and tells each registered listener only when that state
 * flips.
 */
package com.base.common.main.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的弹出与收起：根视图可见高度明显变小即视为弹出
 *
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface SoftKeyboardStateListener {
		void onSoftKeyboardOpened(int keyboardHeightInPx);

		void onSoftKeyboardClosed();
	}

	private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
	private final View activityRootView;
	private boolean isSoftKeyboardOpened;

	public SoftKeyBroadManager(View activityRootView) {
		this.activityRootView = activityRootView;
		// It listens from construction on; nothing here unregisters it.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		final Rect r = new Rect();
		activityRootView.getWindowVisibleDisplayFrame(r);
		// The height hidden below the visible frame, passed to listeners as the keyboard height.
		final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
		// A difference of exactly 500 changes nothing in either state, and repeated layouts in the
		// same state notify no one.
		if (!isSoftKeyboardOpened && heightDiff > 500) {
			isSoftKeyboardOpened = true;
			for (SoftKeyboardStateListener listener : listeners) {
				listener.onSoftKeyboardOpened(heightDiff);
			}
		} else if (isSoftKeyboardOpened && heightDiff < 500) {
			isSoftKeyboardOpened = false;
			for (SoftKeyboardStateListener listener : listeners) {
				listener.onSoftKeyboardClosed();
			}
		}
	}

	public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
		listeners.add(listener);
	}

	public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
		listeners.remove(listener);
	}
}
