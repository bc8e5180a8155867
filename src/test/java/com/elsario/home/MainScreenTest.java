/*
 * Logs in, then walks all five bottom tabs and checks after each tap that only the chosen tab's
 * fragment is visible and only its icon and title show the selected look. The same test checks
 * that the startup upgrade request was made without an UpdateDialog appearing, and that Back opens
 * a DialogSimple exit prompt whose confirm button finishes the activity, which once destroyed is
 * gone from ObserverService's map. The second test cancels the prompt instead.
 */
package com.elsario.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.ColorUtil;
import com.elsario.R;
import com.elsario.ui.dialog.DialogSimple;
import com.elsario.ui.dialog.UpdateDialog;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.tab.Tab2Fragment;
import com.elsario.ui.tab.Tab3Fragment;
import com.elsario.ui.tab.Tab4Fragment;
import com.elsario.ui.tab.Tab5Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The five bottom tabs, the silent version check at start, and the exit prompt on Back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HomeTestCase {
    /**
     * Parallel arrays: index i in each belongs to tab i+1, so one index checks a tab's button,
     * icon, title and both drawables.
     */
    static final int[] TABS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};
    static final int[] ICONS = {R.id.tab_iv_1, R.id.tab_iv_2, R.id.tab_iv_3, R.id.tab_iv_4, R.id.tab_iv_5};
    static final int[] TITLES = {R.id.tab_tv_1, R.id.tab_tv_2, R.id.tab_tv_3, R.id.tab_tv_4, R.id.tab_tv_5};
    static final int[] PRESSED = {R.drawable.icon_tab1_pressed, R.drawable.icon_tab2_pressed,
            R.drawable.icon_tab3_pressed, R.drawable.icon_tab4_pressed, R.drawable.icon_tab5_pressed};
    static final int[] NORMAL = {R.drawable.icon_tab1_normal, R.drawable.icon_tab2_normal,
            R.drawable.icon_tab3_normal, R.drawable.icon_tab4_normal, R.drawable.icon_tab5_normal};

    @Test
    public void tabsSwitchPagesTheVersionCheckStaysSilentAndBackAsksBeforeExit() {
        Activity main = main();
        // Waits until no dialog is open, so start-up dialogs have settled before the checks below.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(standIn.log().stream().anyMatch(l -> l.contains("/upgrade")));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UpdateDialog));

        // The order 1, 2, 3, 4, 0 opens every tab and ends back on Home, so the return to Home is
        // checked too.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(TABS[tab]).performClick();
            idle();
            // Read again on each pass, since a tab's mFragment can still be null before that tab
            // is first opened; null counts as not visible.
            Fragment[] pages = {Tab1Fragment.mFragment, Tab2Fragment.mFragment, Tab3Fragment.mFragment,
                    Tab4Fragment.mFragment, Tab5Fragment.mFragment};
            for (int i = 0; i < 5; i++) {
                ImageView icon = main.findViewById(ICONS[i]);
                TextView title = main.findViewById(TITLES[i]);
                assertEquals(i == tab, pages[i] != null && pages[i].isVisible());
                // The selected tab shows its pressed icon and colour fc8d20; every other tab shows
                // its normal icon and 7e7e7e.
                assertEquals((i == tab ? PRESSED : NORMAL)[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(ColorUtil.rgb(i == tab ? "fc8d20" : "7e7e7e"), title.getCurrentTextColor());
            }
        }

        // A single ACTION_DOWN Back event is enough to bring up the prompt.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof DialogSimple && exit.isShowing());
        assertEquals("确定要退出吗？\n取消\n退出\n", texts(exit.getWindow().getDecorView()));
        exit.findViewById(R.id.dialogsure_btn).performClick();
        assertTrue(main.isFinishing());
        // Once the system destroys it, the shared observer map no longer holds the screen.
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").pause().stop().destroy();
        assertFalse(ObserverService.getInstance().map.containsValue(main));
    }

    @Test
    public void cancellingTheExitPromptKeepsTheMainScreen() {
        Activity main = main();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.dialogcancle_btn).performClick();
        // Cancel closes the dialog and the activity keeps running.
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }
}
