/*
 * Checks the Me tab (Tab 5) and the followed-teachers list it opens. Each test logs in with
 * main(), opens the tab with tab5(), and compares what the views show with values from
 * standIn.state; started() and followed() pick up what each tap starts. The tests cover the name,
 * hours and avatar, the rows leading to about, phone, settings and the followed list, both buttons
 * of the phone prompt, hours changed after login, and the list's empty view once follows are
 * removed.
 */
package com.elsario.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.standin.State;
import com.elsario.ui.personal.AboutUsActivity;
import com.elsario.ui.personal.SetActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TeacherDetailActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TimeTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab, its rows and the followed-teachers list. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends HomeTestCase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call reports the next screen
     * started, and a later assertNull sees an empty queue.
     */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens 我关注的老师 from Tab 5 and waits for the stand-in's reply. */
    Activity followed(View tab5, Activity main) {
        // Counts earlier replies first, so the wait below needs a new one; followed() can run more
        // than once in a test.
        int replies = (int) standIn.log().stream().filter(l -> l.contains("getFollowedTeachers")).count();
        tab5.findViewById(R.id.rl_3).performClick();
        Activity list = follow(main);
        idleUntil(() -> standIn.log().stream().filter(l -> l.contains("getFollowedTeachers")).count() > replies);
        // settle() after the reply, so the list is filled before it is read.
        settle();
        return list;
    }

    @Test
    public void meShowsTheStudentAndItsRowsLeadOn() {
        Activity main = main();
        View tab5 = tab5(main);
        State.User u = standIn.state.user(StandInSeed.ACCOUNT);
        // Hours load after the tab opens, so they are waited on before the other fields are read.
        idleUntil(() -> text(tab5, R.id.tv_mainCourseHours).equals(u.mainCourseHours + ""));
        assertEquals(u.name, text(tab5, R.id.tv_name));
        assertEquals(u.minorCourseHours + "", text(tab5, R.id.tv_minorCourseHours));
        ImageView avatar = tab5.findViewById(R.id.iv_avatar);
        idleUntil(() -> served(u.avatar) && avatar.getDrawable() instanceof BitmapDrawable);

        tab5.findViewById(R.id.rl_1).performClick();
        assertEquals(AboutUsActivity.class.getName(), started(main));
        tab5.findViewById(R.id.rl_2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Tapping rl_2 only asks; no intent is started until the prompt is confirmed.
        assertTrue(texts(ask.getWindow().getDecorView()).startsWith("是否拨打电话\n"));
        assertNull(shadowOf(main).getNextStartedActivity());
        ask.findViewById(R.id.dialogsure_btn).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Confirming starts a direct ACTION_CALL with the number as the intent data.
        assertEquals("tel:4000000000", call.getDataString());
        tab5.findViewById(R.id.rl_4).performClick();
        assertEquals(SetActivity.class.getName(), started(main));

        Activity followed = followed(tab5, main);
        ListView list = followed.findViewById(R.id.base_listview);
        assertEquals(standIn.state.teachers.get("t01").name + "\n立即预约\n"
                + standIn.state.teachers.get("t03").name + "\n立即预约\n", texts(list));
        // Row 1 is t03: its book button opens the time table with mTeacherId t03, while row 0's
        // avatar opens t01's detail.
        list.getChildAt(1).findViewById(R.id.btn_book).performClick();
        assertEquals(Tab2DetailLevel2TimeTableActivity.class.getName(), started(followed));
        assertEquals("t03", Tab2DetailLevel2TimeTableActivity.mTeacherId);
        list.getChildAt(0).findViewById(R.id.ll_avatar).performClick();
        assertEquals(Tab2DetailLevel2TeacherDetailActivity.class.getName(), started(followed));
        assertEquals("t01", Tab2DetailLevel2TeacherDetailActivity.mTeacherId);
    }

    @Test
    public void hoursChangedSinceLoginShowOnTheFirstVisit() {
        Activity main = main();
        State.User u = standIn.state.user(StandInSeed.ACCOUNT);
        // Changed after login but before Tab 5 is first opened, so the first visit must show the
        // new numbers.
        u.mainCourseHours = 17;
        u.minorCourseHours = 7;
        View tab5 = tab5(main);
        idleUntil(() -> "17".equals(text(tab5, R.id.tv_mainCourseHours)));
        assertEquals("7", text(tab5, R.id.tv_minorCourseHours));
    }

    @Test
    public void cancellingThePhonePromptPlacesNoCall() {
        Activity main = main();
        View tab5 = tab5(main);
        tab5.findViewById(R.id.rl_2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialogcancle_btn).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withNoTeacherFollowedTheListShowsItsEmptyView() {
        Activity main = main();
        View tab5 = tab5(main);
        State.User u = standIn.state.user(StandInSeed.ACCOUNT);
        // Unfollowing t01 at the source leaves only t03 in the list.
        u.follows.remove("t01");
        Activity one = followed(tab5, main);
        ListView list = one.findViewById(R.id.base_listview);
        assertEquals(standIn.state.teachers.get("t03").name + "\n立即预约\n", texts(list));

        u.follows.clear();
        // Clearing every follow and then pulling down empties the open list, leaving only the
        // empty text.
        drag(one.findViewById(R.id.base_refresh), 300);
        idleUntil(() -> "暂无数据\n".equals(texts(list)));

        // Opening the list again from the tab shows the empty view as well.
        ListView none = followed(tab5, main).findViewById(R.id.base_listview);
        assertEquals("暂无数据\n", texts(none));
    }
}
