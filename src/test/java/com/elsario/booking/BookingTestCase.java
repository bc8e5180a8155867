package com.elsario.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.base.common.main.service.ObserverService;
import com.framework.core.http.HttpManager;
import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.tab.Tab2Fragment;
import com.elsario.ui.tab.Tab5Fragment;
import com.elsario.ui.tab2.Tab2Detail1Fragment;
import com.elsario.ui.tab2.Tab2Detail2Fragment;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Set;

/** Shared steps of the booking tests: Tab 2 from a fresh login, list rows, drag gestures. */
public abstract class BookingTestCase extends StandInTestCase {

    /** The tab fragments and the observer map are statics that outlive a test: start them afresh. */
    @Before
    public void freshTabs() {
        Tab1Fragment.mFragment = null;
        Tab2Fragment.mFragment = null;
        Tab5Fragment.mFragment = null;
        Tab2Detail1Fragment.mFragment = null;
        Tab2Detail2Fragment.mFragment = null;
        ObserverService.getInstance().map.clear();
    }

    /** Logs in and taps Tab 2; returns MainActivity once the 1-on-1 course list has arrived. */
    protected Activity tab2() {
        Activity main = loginAsStudent();
        main.findViewById(R.id.tab2).performClick();
        idleUntil(() -> Tab2Detail1Fragment.getInstance().getView() != null && count(courses()) >= 10);
        return main;
    }

    protected static ListView courses() {
        return (ListView) Tab2Detail1Fragment.getInstance().getView().findViewById(R.id.base_listview);
    }

    protected static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.base_listview);
    }

    /** Row pos as the list's adapter draws it (its listeners bound). */
    protected static View row(AdapterView<?> list, int pos) {
        return list.getAdapter().getView(pos, null, list);
    }

    /** Texts of every row the adapter has. */
    protected static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            out.append(texts(row(list, i)));
        }
        return out.toString();
    }

    protected static int count(AdapterView<?> list) {
        return list.getAdapter().getCount();
    }

    /** Waits until Volley has delivered (or dropped) every request sent so far. */
    protected static void settle() {
        idleUntil(() -> {
            try {
                Field queue = HttpManager.class.getDeclaredField("mQueue");
                Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
                queue.setAccessible(true);
                current.setAccessible(true);
                Set<?> set = (Set<?>) current.get(queue.get(HttpManager.getInstance()));
                synchronized (set) {
                    return set.isEmpty();
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Pull-to-refresh (dy > 0, list at its top) or pull-up load-more (dy < 0, list at its end). */
    protected static void drag(View refresh, AdapterView<?> list, float dy) {
        list.setSelection(dy < 0 ? count(list) - 1 : 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
