package com.elsario.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.base.common.main.service.ObserverService;
import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.tab.Tab2Fragment;
import com.elsario.ui.tab.Tab3Fragment;
import com.elsario.ui.tab.Tab4Fragment;
import com.elsario.ui.tab.Tab5Fragment;

import org.junit.Before;

/** Main-screen tests: fresh tab fragments and observers for each test, login, tabs and a pull-down. */
public abstract class HomeTestCase extends StandInTestCase {

    /** The tab fragments and the observer map are static and would carry an earlier test's screens. */
    @Before
    public void freshMainScreen() {
        ObserverService.getInstance().map.clear();
        Tab1Fragment.mFragment = null;
        Tab2Fragment.mFragment = null;
        Tab3Fragment.mFragment = null;
        Tab4Fragment.mFragment = null;
        Tab5Fragment.mFragment = null;
    }

    /** Logs in through the app and waits until Home shows the child's name. */
    protected Activity main() {
        Activity main = loginAsStudent();
        String name = standIn.state.user(StandInSeed.ACCOUNT).child.chineseName;
        idleUntil(() -> name.equals(text(root(main), R.id.tv_name)));
        return main;
    }

    /** Taps the 我的 tab; returns its page. */
    protected static View tab5(Activity main) {
        main.findViewById(R.id.tab5).performClick();
        idle();
        return Tab5Fragment.mFragment.getView();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragged 300 px down over v (pull to refresh). */
    protected static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 250, 400};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, ys[2], 0));
    }
}
