/*
 * Opens each of Tab 4's three record pages and compares their rows with the records in
 * user.records, whose keys "0" to "2" match pages 1 to 3. page(n) selects the page and returns its
 * fragment's list. shown() rebuilds a record's row text from its JSON so the asserts can match
 * rows exactly. The second test drives load-more and pull-down refresh by dragging the page's
 * refresh view, and reads the fragment's mPageNum to follow the paging state.
 */
package com.elsario.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;

import com.elsario.R;
import com.elsario.ui.tab.Tab4Fragment;
import com.elsario.ui.tab4.Tab4Detail1Fragment;
import com.elsario.ui.tab4.Tab4Detail2Fragment;
import com.elsario.ui.tab4.Tab4Detail3Fragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The study records of Tab 4, three pages of types 0, 1 and 2, refreshed and paged. */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordsTest extends CourseTestCase {
    private AbsListView page(int n) {
        openPage(R.id.tab4, Tab4Fragment.getInstance(), n);
        return rows(n == 1 ? Tab4Detail1Fragment.mFragment : n == 2 ? Tab4Detail2Fragment.mFragment : Tab4Detail3Fragment.mFragment);
    }

    /** The row the record shows: course, type, levels, weekday and time, teacher. */
    private static String shown(JsonObject r) {
        // englishLevels is a JSON array; removing brackets and quotes turns ["x","y"] into x,y.
        return r.get("name").getAsString() + " " + r.get("courseTypeName").getAsString() + " "
                + r.getAsJsonArray("englishLevels").toString().replaceAll("[\\[\\]\"]", "") + " " + r.get("chineseWeekday").getAsString()
                + " " + r.get("startTime").getAsString() + " " + r.get("teacherName").getAsString();
    }

    @Test
    public void eachPageListsItsRecordsWithTeacherCourseWeekdayAndTime() {
        for (int n = 1; n <= 3; n++) {
            AbsListView list = page(n);
            List<JsonObject> records = user.records.get(String.valueOf(n - 1));
            String rows = rowTexts(list);
            // A first page holds ten rows; the row text is the assert message, so a failure shows
            // it.
            assertEquals(rows, 10, rows.split("\n").length);
            assertTrue(rows, rows.startsWith(shown(records.get(0)) + "\n" + shown(records.get(1)) + "\n"));
        }
    }

    @Test
    public void loadMoreAppendsThenAPagePastTheEndKeepsTheRowsAndPullingDownReloadsPageOne() {
        AbsListView list = page(2);
        List<JsonObject> records = user.records.get("1");
        View refresh = Tab4Detail2Fragment.mFragment.getView().findViewById(R.id.base_refresh);
        // Selecting the last row and letting the list settle puts the list at its bottom, so the
        // upward drag asks for more.
        list.setSelection(9);
        advance(100);
        withoutNetwork(() -> drag(refresh, -300));    // no network for one pull: the next pull asks for page 2 again
        drag(refresh, -300);
        // Records 10 and 11 arrive as the second page: 12 rows in all.
        idleUntil(() -> list.getAdapter().getCount() == 12);
        assertTrue(rowTexts(list).endsWith(shown(records.get(10)) + "\n" + shown(records.get(11)) + "\n"));
        list.setSelection(11);
        advance(100);
        // A pull past the last record.
        drag(refresh, -300);
        // the empty page steps the page number back, so the next load-more asks for page 3 again
        idleUntil(() -> Tab4Detail2Fragment.mFragment.mPageNum == 2);
        assertEquals(12, list.getAdapter().getCount());
        drag(refresh, -300);
        // Another pull past the end asks for the same page again, so that request appears twice in
        // the log; the page number returns to 2 and no rows are added.
        idleUntil(() -> standIn.log().stream().filter(l -> l.startsWith("GET /course/moreStudyRecord/3/1")).count() == 2);
        idleUntil(() -> Tab4Detail2Fragment.mFragment.mPageNum == 2);
        assertEquals(12, list.getAdapter().getCount());
        // The record is changed at the source, so only a reload of page one can show the new
        // teacher.
        records.get(0).addProperty("teacherName", "Ms New");
        list.setSelection(0);
        advance(100);
        drag(refresh, 300);
        idleUntil(() -> rowTexts(list).startsWith(shown(records.get(0)) + "\n"));
        // Reloading page one replaces the rows rather than appending: back to ten.
        assertEquals(10, list.getAdapter().getCount());
    }
}
