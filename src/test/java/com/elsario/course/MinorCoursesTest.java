package com.elsario.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.standin.State;
import com.elsario.ui.tab.Tab3Fragment;
import com.elsario.ui.tab.Tab5Fragment;
import com.elsario.ui.tab3.Tab3Detail1Fragment;
import com.elsario.ui.tab3.Tab3Detail2Fragment;
import com.elsario.ui.tab3.Tab3Detail3Fragment;
import com.elsario.ui.tab3.book.Tab3BookActivity;

import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The minor-course pages of Tab 3, their filters, the confirm step and what a course opens. */
@RunWith(RobolectricTestRunner.class)
public class MinorCoursesTest extends CourseTestCase {
    /**
     * Each page's fragment is read from its static mFragment. openPage logs in only while main is
     * still null, so later calls switch pages without logging in again.
     */
    private AbsListView page(int n) {
        openPage(R.id.tab3, Tab3Fragment.getInstance(), n);
        return rows(n == 1 ? Tab3Detail1Fragment.mFragment : n == 2 ? Tab3Detail2Fragment.mFragment : Tab3Detail3Fragment.mFragment);
    }

    @Test
    public void aPictureBookThatCostsAnHourAsksThenOpensAndShowsLearned() {
        AbsListView grid = page(1);
        assertEquals("The Big Egg 402人已观看\nGo Away, Cat 275人已观看\nThe Apple Tree 180人已观看\n"
                + "My Pet Dog 233人已观看\nA Rainy Day 121人已观看\n", rowTexts(grid));
        // Go Away, Cat costs an hour, so the confirm dialog stating the one-hour charge comes
        // before anything opens.
        row(grid, "Go Away, Cat").performClick();
        assertEquals("观看此课程需扣除辅修课程 1 次", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tapDialogButton("确定");
        Activity book = follow(main);
        assertTrue(book instanceof Tab3BookActivity);
        String shown = texts(book.getWindow().getDecorView());
        // The book screen's texts start with the back label, the title and the first page's
        // caption, and the page counter shows 1 of 3.
        assertTrue(shown, shown.startsWith("返回\nGo Away, Cat\nGo Away, Cat（第1页）\n"));
        assertEquals("1/3", text(book.getWindow().getDecorView(), R.id.tv_page));
        // Confirming takes one hour from 10 and marks m2-2 as learned. The grid then shows the
        // read count rise from 275 to 276, and the row's mask becomes visible.
        assertEquals(9, user.minorCourseHours);
        assertTrue(user.learned.contains("m2-2"));
        idleUntil(() -> rowTexts(grid).contains("Go Away, Cat 276人已观看"));
        assertEquals(View.VISIBLE, row(grid, "Go Away, Cat").findViewById(R.id.iv_mask).getVisibility());
        main.findViewById(R.id.tab5).performClick();
        idleUntil(() -> Tab5Fragment.mFragment.getView() != null
                && "9".equals(text(Tab5Fragment.mFragment.getView(), R.id.tv_minorCourseHours)));
    }

    @Test
    public void eachPageFillsItsFiltersWhichNarrowTheListAndClearWhenTappedAgain() {
        // options[n-1] holds, one entry per line, the choices that bar 1 and bar 2 show on page n.
        // firstStageRows is each page's row count under the first stage.
        String[][] options = {{"牛津阅读树\n分级读物\n", "Level A\nLevel B\n"},
                {"小猪佩奇\n英文儿歌\n", "启蒙\n提高\n"}, {"Phonics 基础\nPhonics 进阶\n", "第一阶段\n第二阶段\n"}};
        int[] firstStageRows = {3, 3, 2};
        for (int n = 1; n <= 3; n++) {
            AbsListView list = page(n);
            View v = (n == 1 ? Tab3Detail1Fragment.mFragment : n == 2 ? Tab3Detail2Fragment.mFragment
                    : Tab3Detail3Fragment.mFragment).getView();
            // Choosing option 1 of bar 1 narrows the list to 2 rows and puts that option's text on
            // the bar. Choosing it again clears the filter back to 5 rows.
            assertEquals(options[n - 1][0], pick(v, R.id.ll_bar_1, 1));
            idleUntil(() -> count(list) == 2);
            assertEquals(options[n - 1][0].split("\n")[1], text(v, R.id.tv_bar_1));
            assertEquals(View.INVISIBLE, v.findViewById(R.id.ll_choice_list).getVisibility());
            pick(v, R.id.ll_bar_1, 1);
            idleUntil(() -> count(list) == 5);
            assertEquals(options[n - 1][1], pick(v, R.id.ll_bar_2, 0));
            int stageRows = firstStageRows[n - 1];
            idleUntil(() -> count(list) == stageRows);
            pick(v, R.id.ll_bar_2, 0);
            idleUntil(() -> count(list) == 5);
        }
        AbsListView list = rows(Tab3Detail3Fragment.mFragment);
        View v = Tab3Detail3Fragment.mFragment.getView();
        // On page 3 the two filters combine: option 0 of bar 1 together with option 1 of bar 2
        // leaves one course.
        pick(v, R.id.ll_bar_1, 0);
        pick(v, R.id.ll_bar_2, 1);
        idleUntil(() -> count(list) == 1);
        assertTrue(rowTexts(list), rowTexts(list).startsWith("辅音组合 sh / ch 第二阶段"));
        // Tapping the bar while its list is open closes the list without choosing anything.
        v.findViewById(R.id.ll_bar_1).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_choice_list).getVisibility());
        v.findViewById(R.id.ll_bar_1).performClick();
        assertEquals(View.INVISIBLE, v.findViewById(R.id.ll_choice_list).getVisibility());
    }

    @Test
    public void pullingUpLoadsTheNextPageAndAFilterOrAnOpenedCourseStartsAgainAtPageOne() {
        for (String type : new String[]{"0", "1", "2"}) {
            // Nine free extra courses per type, each placed in its type's first series and stage
            // with course orders 11 to 19, give every page more rows than its first page holds.
            for (int i = 1; i <= 9; i++) {
                State.MinorCourse m = new State.MinorCourse();
                m.id = "x" + type + "-" + i;
                m.name = "Extra " + i;
                m.courseType = type;
                m.seriesId = "s" + type + "-1";
                m.stageId = "g" + type + "-1";
                m.courseOrder = 10 + i;
                m.free = true;
                standIn.state.minorCourses.put(m.id, m);
            }
        }
        // After a pull-up under the first stage, pages 1 and 2 show 12 rows and page 3 shows 11.
        int[] firstStageRows = {12, 12, 11};
        for (int n = 1; n <= 3; n++) {
            AbsListView list = page(n);
            View v = (n == 1 ? Tab3Detail1Fragment.mFragment : n == 2 ? Tab3Detail2Fragment.mFragment
                    : Tab3Detail3Fragment.mFragment).getView();
            IntSupplier rows = () -> list.getAdapter().getCount();
            // The first load shows 10 rows. A pull-up brings the total to 14, the 5 seeded courses
            // plus the 9 extras.
            assertEquals(10, rows.getAsInt());
            pullUp(list);
            idleUntil(() -> rows.getAsInt() == 14);
            // Choosing or clearing a stage starts again at 10 rows, and paging then continues
            // within the new filter.
            pick(v, R.id.ll_bar_2, 0);
            idleUntil(() -> rows.getAsInt() == 10);
            pullUp(list);
            int stageRows = firstStageRows[n - 1];
            idleUntil(() -> rows.getAsInt() == stageRows);
            pick(v, R.id.ll_bar_2, 0);
            idleUntil(() -> rows.getAsInt() == 10);
            pullUp(list);
            idleUntil(() -> rows.getAsInt() == 14);
            // Extra 1 is free, so it opens without a dialog, and opening it also reloads the list
            // from page one.
            row(list, "Extra 1").performClick();
            idleUntil(() -> rows.getAsInt() == 10);
        }
    }

    /** Scrolls the list to its end and pulls up past the load-more threshold. */
    private static void pullUp(AbsListView list) {
        // The list is scrolled to its last row and given 100 ms to settle before the drag. The
        // drag acts on the list's parent, the refresh view.
        list.setSelection(list.getAdapter().getCount() - 1);
        advance(100);
        drag((View) list.getParent(), -300);
    }

    /**
     * Counts rows by text lines rather than by adapter count. rowTexts ends each row with a
     * newline, and split drops the trailing empty piece, so five rows give 5. An empty list gives
     * an empty string, which splits into one piece, so zero rows count as 1.
     */
    private static int count(AbsListView list) {
        return rowTexts(list).split("\n").length;
    }

    /** Opens a filter bar and taps its option at position; returns the options it showed. */
    private static String pick(View page, int bar, int position) {
        // Waits until the options list has laid out more than position children, so
        // getChildAt(position) exists. The options' texts are read before the tap closes the list.
        page.findViewById(bar).performClick();
        ListView options = page.findViewById(R.id.listView);
        idleUntil(() -> options.getChildCount() > position);
        String shown = texts(options);
        options.performItemClick(options.getChildAt(position), position, position);
        return shown;
    }

    @Test
    public void cancelDoesNothingWhileFreeAndLearnedCoursesOpenAtOnceWithoutAnHour() {
        AbsListView grid = page(1);
        // The Apple Tree asks first. After cancel, nothing may start, m2-3 must stay unlearned and
        // its coursewares must never be requested.
        row(grid, "The Apple Tree").performClick();
        tapDialogButton("取消");
        advance(1000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(user.learned.contains("m2-3"));
        assertFalse(String.join("\n", standIn.log()).contains("findCoursewaresByCourseId"));
        // The reset lets the later null check prove that the next two courses opened without any
        // dialog.
        ShadowAlertDialog.reset();
        // My Pet Dog is free and The Big Egg is already learned, so both open at once. The hours
        // stay at 10, and m2-4 becomes learned.
        row(grid, "My Pet Dog").performClick();
        assertTrue(follow(main) instanceof Tab3BookActivity);
        row(grid, "The Big Egg").performClick();
        assertTrue(follow(main) instanceof Tab3BookActivity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(10, user.minorCourseHours);
        assertTrue(user.learned.contains("m2-4"));
    }

    @Test
    public void videoPagesOpenTheFirstCoursewareAsMp4() {
        AbsListView grid = page(2);
        row(grid, "泥坑跳跳").performClick();
        tapDialogButton("确定");
        Intent video = waitForIntent();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/mp4", video.getType());
        assertEquals(standIn.url() + "/video/minor/m1-2.mp4", video.getDataString());
        assertEquals(9, user.minorCourseHours);
        idleUntil(() -> row(grid, "泥坑跳跳").findViewById(R.id.iv_mask).getVisibility() == View.VISIBLE);
        AbsListView list = page(3);
        // This page-3 course opens at once without a dialog, and the hours stay at 9.
        row(list, "长元音 a_e").performClick();
        assertEquals(standIn.url() + "/video/minor/m0-4.mp4", waitForIntent().getDataString());
        assertEquals(9, user.minorCourseHours);
    }

    private Intent waitForIntent() {
        // A one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes each intent it returns.
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void withNoMinorHoursLeftTheStandInsMessageShowsAndNothingOpens() {
        user.minorCourseHours = 0;
        AbsListView list = page(3);
        row(list, "短元音 e").performClick();
        tapDialogButton("确定");
        idleUntil(() -> "辅修课时不足".equals(latestToast()));
        // Waits so that a late start would also be caught: nothing may start, the mask stays
        // hidden and m0-2 stays unlearned.
        advance(1000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.INVISIBLE, row(list, "短元音 e").findViewById(R.id.iv_mask).getVisibility());
        assertFalse(user.learned.contains("m0-2"));
    }

    @Test
    public void pullingDownReloadsThePage() {
        AbsListView grid = page(1);
        // State is changed after the first load, so only a pull-down reload can show the new read
        // count and the mask on the newly learned course.
        standIn.state.minorCourses.get("m2-1").readCount = 999;
        user.learned.add("m2-5");
        drag(Tab3Detail1Fragment.mFragment.getView().findViewById(R.id.base_refresh), 300);
        idleUntil(() -> rowTexts(grid).startsWith("The Big Egg 999人已观看"));
        assertEquals(View.VISIBLE, row(grid, "A Rainy Day").findViewById(R.id.iv_mask).getVisibility());
    }
}
