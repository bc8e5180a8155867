package com.elsario.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.data.response.elsario.FindEvaluateByPageRes;
import com.elsario.standin.State;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.tab.Tab5Fragment;
import com.elsario.ui.tab2.Tab2Detail1Fragment;
import com.elsario.ui.tab2.Tab2DetailAllTeacherActivity;
import com.elsario.ui.tab2.level2.base.timetable.BaseRequestTab2DetailLevel2TimeTableActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TeacherDetailActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TimeTableActivity;
import com.elsario.ui.tab2.level3.Tab2DetailLevel3TeacherDetailEvaluatesListActivity;
import com.elsario.ui.tab5.GetFollowedTeachersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Booking a 1-on-1 lesson from Tab 2 page 1. */
@RunWith(RobolectricTestRunner.class)
public class OneOnOneBookingTest extends BookingTestCase {

    @Test
    public void courseTeacherDetailTimetableBookShowsBookedAndTakesAnHour() {
        State.User me = standIn.state.user(StandInSeed.ACCOUNT);
        Activity main = tab2();
        main.findViewById(R.id.tab5).performClick();    // Tab 5 seen once: 20 main hours
        // Waiting here for 20 means the later wait for 19 proves that Tab 5 refreshed after the
        // booking, not that it loaded for the first time.
        idleUntil(() -> Tab5Fragment.getInstance().getView() != null
                && "20".equals(text(Tab5Fragment.getInstance().getView(), R.id.tv_mainCourseHours)));
        main.findViewById(R.id.tab2).performClick();
        // Row 1 is still free while row 0 is seeded as booked, so booking from row 1 lets the end
        // of the test watch its label turn.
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
        // The expected text is the first seeded evaluation of t02, taken from state rather than
        // written out, so the check follows the seed.
        assertEquals(standIn.state.evaluations.get("t02").get(0).content, text(d, R.id.tv_content));
        assertEquals("关注", text(d, R.id.tv_isFollowed));
        // The evaluation count is a link to the evaluation list. Only that activity's class is
        // checked here, and the flow carries on from the detail screen.
        d.findViewById(R.id.tv_countEvaluate).performClick();
        assertTrue(follow(detail) instanceof Tab2DetailLevel3TeacherDetailEvaluatesListActivity);

        d.findViewById(R.id.ll_book).performClick();
        Activity table = follow(detail);
        assertTrue(table instanceof Tab2DetailLevel2TimeTableActivity);
        GridView days = (GridView) table.findViewById(R.id.gridViewTitle);
        GridView grid = (GridView) table.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals("James Brown", text(table.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(7, count(days));
        assertEquals(7 * 23, count(grid));
        // The grid holds 23 time rows of 7 day cells laid out row by row, so a cell's index is
        // row*7+day. For example, 5*7 = 35 is day 0 of time row 5, the same slot as slotAt("t02",
        // 0, 5).
        State.Slot slot = standIn.state.slotAt("t02", 0, 5);
        View cell = row(grid, 5 * 7);
        assertEquals(slot.timeArrange, text(cell, R.id.tv_time));
        // One tap selects the free slot: the selected hours become 1, and the remaining count
        // shows 19 of the 20 before anything is sent to the server.
        cell.performClick();
        assertEquals("1", text(table.getWindow().getDecorView(), R.id.tv_select_hour));
        assertEquals("剩余19课时", text(table.getWindow().getDecorView(), R.id.tv_rest_hour));

        table.findViewById(R.id.ll_book).performClick();
        // The dialog appears only after the server has answered, so the slot and the hours in
        // state can be checked before the dialog is dismissed.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("预约成功", shadowOf(alert).getMessage().toString());
        assertTrue(slot.booked);
        assertEquals(19, me.mainCourseHours);
        // Confirming closes the timetable, the detail screen and the teacher list together, which
        // leaves main in front.
        button(alert.getWindow().getDecorView(), "确定").performClick();
        assertTrue(table.isFinishing());
        assertTrue(detail.isFinishing());
        assertTrue(teachers.isFinishing());
        // Back on main, three places must refresh from the changed state: the course row's label,
        // Tab 1's today list and Tab 5's hours. Each is waited for, because the updates arrive
        // asynchronously.
        idleUntil(() -> "已预约".equals(text(row(courses(), 1), R.id.btn_book)));
        ListView today = (ListView) Tab1Fragment.getInstance().getView().findViewById(R.id.listView);
        idleUntil(() -> rows(today).contains("日常口语 Hello!"));
        idleUntil(() -> "19".equals(text(Tab5Fragment.getInstance().getView(), R.id.tv_mainCourseHours)));
    }

    /** Opens the teacher list from course row pos on Tab 2. */
    private Activity teachers(Activity main, int pos) {
        // Taps the book button of course row pos, then waits for the ten rows of the teacher
        // list's first page, so callers can pick a row at once.
        row(courses(), pos).findViewById(R.id.btn_book).performClick();
        Activity teachers = follow(main);
        idleUntil(() -> count(list(teachers)) == 10);
        return teachers;
    }

    /**
     * Opens the detail of teacher row pos by tapping its avatar. The detail counts as loaded once
     * the evaluation count text is no longer empty.
     */
    private Activity detail(Activity teachers, int pos) {
        row(list(teachers), pos).findViewById(R.id.ll_avatar).performClick();
        Activity detail = follow(teachers);
        idleUntil(() -> !"".equals(text(detail.getWindow().getDecorView(), R.id.tv_countEvaluate)));
        return detail;
    }

    @Test
    public void courseAndTeacherListsPageOnAndKeepTheirRowsPastTheEnd() {
        Activity main = tab2();
        View refresh = Tab2Detail1Fragment.getInstance().getView().findViewById(R.id.base_refresh);
        withoutNetwork(() -> drag(refresh, courses(), -300));    // no network for one pull: the next pull asks for page 2 again
        // This retried pull fetches page 2, and the list grows from 10 to 12 rows, so page 2 adds
        // two courses.
        drag(refresh, courses(), -300);
        idleUntil(() -> count(courses()) == 12);
        // A pull past the last page must add nothing and must keep the rows already shown: there
        // are still 12, and the page-2 course 辩论与思辨 Level 6 stays in the list.
        drag(refresh, courses(), -300);
        settle();
        assertEquals(12, count(courses()));
        assertTrue(rows(courses()).contains("辩论与思辨 Level 6"));
        // Pulling down reloads only the first page, which brings the list back to 10 rows.
        drag(refresh, courses(), 300);
        idleUntil(() -> count(courses()) == 10);

        row(courses(), 1).findViewById(R.id.btn_book).performClick();
        Activity teachers = follow(main);
        idleUntil(() -> count(list(teachers)) == 10);
        View tRefresh = teachers.findViewById(R.id.base_refresh);
        // The teacher list pages the same way: 10 rows, then 12, then still 12 after a pull past
        // the end, with t12 from page 2 kept.
        drag(tRefresh, list(teachers), -300);
        idleUntil(() -> count(list(teachers)) == 12);
        drag(tRefresh, list(teachers), -300);
        settle();
        assertEquals(12, count(list(teachers)));
        assertTrue(rows(list(teachers)).contains(standIn.state.teachers.get("t12").name));
    }

    @Test
    public void followTurnsTheLabelAndFillsTab5sListAndTappingAgainUnfollows() {
        State.User me = standIn.state.user(StandInSeed.ACCOUNT);
        Activity main = tab2();
        Activity detail = detail(teachers(main, 1), 1);
        TextView label = (TextView) detail.findViewById(R.id.tv_isFollowed);
        assertEquals("关注", label.getText().toString());
        // Following goes through the server: the label changes only once t02 is in the user's
        // follows.
        label.performClick();
        idleUntil(() -> "已关注".equals(label.getText().toString()));
        assertTrue(me.follows.contains("t02"));
        // Drawable objects differ from one load to the next, so the test compares the resource ids
        // they were created from. The left compound drawable must come from
        // R.drawable.icon_guanzhu_q.
        assertEquals(shadowOf(detail.getResources().getDrawable(R.drawable.icon_guanzhu_q)).getCreatedFromResId(),
                shadowOf(label.getCompoundDrawables()[0]).getCreatedFromResId());
        main.findViewById(R.id.tab5).performClick();
        idleUntil(() -> Tab5Fragment.getInstance().getView() != null);
        // rl_3 on Tab 5 opens the followed-teachers screen, whose list must now include James
        // Brown.
        Tab5Fragment.getInstance().getView().findViewById(R.id.rl_3).performClick();
        Activity followed = follow(main);
        assertTrue(followed instanceof GetFollowedTeachersActivity);
        idleUntil(() -> rows(list(followed)).contains("James Brown"));

        // The detail activity and its label are still alive behind main, so tapping the label
        // again sends the unfollow and removes t02 from state.
        label.performClick();
        idleUntil(() -> "关注".equals(label.getText().toString()));
        assertFalse(me.follows.contains("t02"));
    }

    @Test
    public void timetableSelectsOneFreeSlotClearsItAgainAndIgnoresBookedSlots() {
        Activity teachers = teachers(tab2(), 1);
        // The book button on a teacher row opens the timetable directly, without going through the
        // detail screen.
        row(list(teachers), 1).findViewById(R.id.btn_book).performClick();
        Activity table = follow(teachers);
        GridView grid = (GridView) table.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter() != null);
        View v = table.getWindow().getDecorView();
        assertEquals("James Brown", text(v, R.id.tv_name));
        // Cell 2*7 = 14 is day 0 of time row 2, which is seeded as booked. Tapping it must leave
        // the static mBookList empty.
        assertEquals("已约", text(row(grid, 2 * 7), R.id.tv_time));
        row(grid, 2 * 7).performClick();
        assertTrue(BaseRequestTab2DetailLevel2TimeTableActivity.mBookList.isEmpty());
        // The first press of book, made with nothing selected, is covered by the log check at the
        // end of the test.
        table.findViewById(R.id.ll_book).performClick();
        // 6*7+1 = 43 is day 1 of time row 6, the same slot as slotAt("t02", 1, 6). A second tap on
        // the same cell deselects it and takes the count back to 0.
        row(grid, 6 * 7 + 1).performClick();
        assertEquals("1", text(v, R.id.tv_select_hour));
        row(grid, 6 * 7 + 1).performClick();
        assertEquals("0", text(v, R.id.tv_select_hour));
        assertEquals("剩余20课时", text(v, R.id.tv_rest_hour));    // a tap takes no hour by itself
        table.findViewById(R.id.ll_book).performClick();
        settle();
        assertFalse(standIn.log().stream().anyMatch(l -> l.contains("saveTeacherTimeBooking")));
        assertFalse(standIn.state.slotAt("t02", 1, 6).booked);
    }

    @Test
    public void aRefusedBookingToastsTheServersMessageAndKeepsTheHours() {
        State.User me = standIn.state.user(StandInSeed.ACCOUNT);
        Activity teachers = teachers(tab2(), 1);
        row(list(teachers), 1).findViewById(R.id.btn_book).performClick();
        Activity table = follow(teachers);
        GridView grid = (GridView) table.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter() != null);
        row(grid, 6 * 7 + 1).performClick();
        // The slot is marked booked in state after it was selected on screen, so the app sends a
        // booking that the server refuses.
        standIn.state.slotAt("t02", 1, 6).booked = true;
        table.findViewById(R.id.ll_book).performClick();
        idleUntil(() -> "该时间段已被预约".equals(latestToast()));
        assertEquals(20, me.mainCourseHours);
        assertFalse(table.isFinishing());
    }

    @Test
    public void evaluationFiltersCountAndListOnlyTheirOwnAndPagingKeepsTheList() {
        Activity detail = detail(teachers(tab2(), 1), 1);
        detail.findViewById(R.id.tv_all_evaluates).performClick();
        Activity evals = follow(detail);
        View v = evals.getWindow().getDecorView();
        settle();
        // The seeded evaluations of t02 split 17 in total into 11, 3 and 3 across the three
        // filters.
        assertEquals("全部（17）", text(v, R.id.tv_bar_1));
        assertEquals("满意（11）", text(v, R.id.tv_bar_2));
        assertEquals("一般（3）", text(v, R.id.tv_bar_3));
        assertEquals("不满意（3）", text(v, R.id.tv_bar_4));
        int[] bars = {R.id.ll_bar_2, R.id.ll_bar_3, R.id.ll_bar_4};
        // type 1 to 3 taps bars[type-1]. Each listed item must fall in that type's band: a rating
        // of 4 or more is type 1, at least 3 is type 2, and anything lower is type 3. For example,
        // a rating of 3 gives type 2.
        for (int type = 1; type <= 3; type++) {
            v.findViewById(bars[type - 1]).performClick();
            settle();
            int rows = count(list(evals));
            assertEquals(new int[] {11, 3, 3}[type - 1], rows);
            for (int i = 0; i < rows; i++) {
                FindEvaluateByPageRes.ItemData e = (FindEvaluateByPageRes.ItemData) list(evals).getAdapter().getItem(i);
                assertEquals(type, e.starRating >= 4 ? 1 : e.starRating >= 3 ? 2 : 3);
            }
        }
        v.findViewById(R.id.ll_bar_1).performClick();
        settle();
        // Unfiltered, the first page shows 15 of the 17 evaluations. One pull-up adds the last
        // two, and a further pull leaves 17.
        assertEquals(15, count(list(evals)));
        View refresh = evals.findViewById(R.id.base_refresh);
        drag(refresh, list(evals), -300);
        settle();
        assertEquals(17, count(list(evals)));
        drag(refresh, list(evals), -300);
        settle();
        assertEquals(17, count(list(evals)));
        // Choosing a filter after paging replaces the list with that filter's 3 rows instead of
        // appending them to the 17.
        v.findViewById(R.id.ll_bar_4).performClick();
        settle();
        assertEquals(3, count(list(evals)));
    }

    /**
     * Searches the view tree depth first for the first Button whose text equals label, and returns
     * null when no Button matches.
     */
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
