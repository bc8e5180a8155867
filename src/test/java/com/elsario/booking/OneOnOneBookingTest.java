package com.elsario.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.standin.State;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.tab.Tab5Fragment;
import com.elsario.ui.tab2.Tab2DetailAllTeacherActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TeacherDetailActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TimeTableActivity;
import com.elsario.ui.tab2.level3.Tab2DetailLevel3TeacherDetailEvaluatesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J8: booking a 1-on-1 lesson from Tab 2 page 1. */
@RunWith(RobolectricTestRunner.class)
public class OneOnOneBookingTest extends BookingTestCase {

    @Test
    public void courseTeacherDetailTimetableBookShowsBookedAndTakesAnHour() {
        State.User me = standIn.state.user(StandInSeed.ACCOUNT);
        Activity main = tab2();
        main.findViewById(R.id.tab5).performClick();
        main.findViewById(R.id.tab2).performClick();
        View course = row(courses(), 1);
        assertEquals("日常口语 Hello!", text(course, R.id.tv_name));
        assertEquals("立即预约", text(course, R.id.btn_book));
        assertEquals("已预约", text(row(courses(), 0), R.id.btn_book));
        course.findViewById(R.id.btn_book).performClick();

        Activity teachers = follow(main);
        assertTrue(teachers instanceof Tab2DetailAllTeacherActivity);
        idleUntil(() -> count(list(teachers)) == 10);
        View james = row(list(teachers), 1);
        assertEquals("James Brown", text(james, R.id.tv_name));
        james.findViewById(R.id.ll_avatar).performClick();

        Activity detail = follow(teachers);
        assertTrue(detail instanceof Tab2DetailLevel2TeacherDetailActivity);
        View d = detail.getWindow().getDecorView();
        idleUntil(() -> "James Brown".equals(text(d, R.id.tv_name)));
        assertEquals("32", text(d, R.id.tv_age));
        assertEquals("英国", text(d, R.id.tv_countryName));
        assertEquals(4, ((LinearLayout) d.findViewById(R.id.ll_avgStarRating)).getChildCount()); // 3.8 rounded up
        assertEquals("17条评价>", text(d, R.id.tv_countEvaluate));
        assertEquals(standIn.state.evaluations.get("t02").get(0).content, text(d, R.id.tv_content));
        assertEquals("关注", text(d, R.id.tv_isFollowed));
        d.findViewById(R.id.tv_countEvaluate).performClick();
        assertTrue(follow(detail) instanceof Tab2DetailLevel3TeacherDetailEvaluatesListActivity);

        d.findViewById(R.id.ll_book).performClick();
        Activity table = follow(detail);
        assertTrue(table instanceof Tab2DetailLevel2TimeTableActivity);
        GridView days = (GridView) table.findViewById(R.id.gridViewTitle);
        GridView grid = (GridView) table.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(7, count(days));
        assertEquals(7 * 23, count(grid));
        State.Slot slot = standIn.state.slotAt("t02", 0, 5);
        View cell = row(grid, 5 * 7);
        assertEquals(slot.timeArrange, text(cell, R.id.tv_time));
        cell.performClick();
        assertEquals("1", text(table.getWindow().getDecorView(), R.id.tv_select_hour));
        assertEquals("剩余19课时", text(table.getWindow().getDecorView(), R.id.tv_rest_hour));

        table.findViewById(R.id.ll_book).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("预约成功", shadowOf(alert).getMessage().toString());
        assertTrue(slot.booked);
        assertEquals(19, me.mainCourseHours);
        button(alert.getWindow().getDecorView(), "确定").performClick();
        assertTrue(table.isFinishing());
        assertTrue(detail.isFinishing());
        assertTrue(teachers.isFinishing());
        idleUntil(() -> "已预约".equals(text(row(courses(), 1), R.id.btn_book)));
        ListView today = (ListView) Tab1Fragment.getInstance().getView().findViewById(R.id.listView);
        idleUntil(() -> rows(today).contains("日常口语 Hello!"));
        idleUntil(() -> "19".equals(text(Tab5Fragment.getInstance().getView(), R.id.tv_mainCourseHours)));
    }

    static Button button(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = button(((android.view.ViewGroup) v).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
