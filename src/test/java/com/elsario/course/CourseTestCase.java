package com.elsario.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.standin.State;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

/** Course tabs from the logged-in main screen: pages, rows, pulls and the confirm dialog. */
public abstract class CourseTestCase extends StandInTestCase {
    protected Activity main;
    /** The seeded student's state in the stand-in. */
    protected State.User user;

    @Before
    public void theStudent() {
        user = standIn.state.user(StandInSeed.ACCOUNT);
    }

    /** Logs in, taps the bottom tab and shows page n (1-3) of the tab fragment. */
    protected void openPage(int tabId, Fragment tab, int n) {
        if (main == null) {
            main = loginAsStudent();
        }
        main.findViewById(tabId).performClick();
        idleUntil(() -> tab.getView() != null);
        int[] titles = {R.id.text1, R.id.text2, R.id.text3};
        ((View) tab.getView().findViewById(titles[n - 1]).getParent()).performClick();
    }

    /** The page's grid or list once its rows are laid out. */
    protected static AbsListView rows(Fragment page) {
        idleUntil(() -> page.getView() != null);
        View v = page.getView().findViewById(R.id.gridView);
        AbsListView list = (AbsListView) (v != null ? v : page.getView().findViewById(R.id.base_listview));
        idleUntil(() -> list.getAdapter().getItem(0) != null && list.getChildCount() > 0);
        return list;
    }

    /** The laid-out row showing text (scrolling it into view first). */
    protected static View row(AbsListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text + "\n")) {
                list.setSelection(i);
                final int pos = i;
                idleUntil(() -> pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition());
                return list.getChildAt(pos - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Texts of all rows in the adapter, one row per line. */
    protected static String rowTexts(AbsListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    /** Taps the button with this text in the latest alert dialog. */
    protected static void tapDialogButton(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** The view below v that shows text (a button, a header's back text). */
    protected static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
