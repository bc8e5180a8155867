package com.elsario.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.tab2.Tab2Detail1Fragment;


/** Shared steps of the booking tests: Tab 2 from a fresh login, list rows, drag gestures. */
public abstract class BookingTestCase extends StandInTestCase {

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

    /** Pull-to-refresh (dy > 0, list at its top) or pull-up load-more (dy < 0, list at its end). */
    protected static void drag(View refresh, AdapterView<?> list, float dy) {
        list.setSelection(dy < 0 ? count(list) - 1 : 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drag(refresh, dy);
    }
}
