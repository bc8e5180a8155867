package com.elsario.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.tab.Tab5Fragment;

/** Main-screen tests: login and the tabs. */
public abstract class HomeTestCase extends StandInTestCase {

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
}
