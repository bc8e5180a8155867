package com.elsario.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.data.response.elsario.CoursesListRes;
import com.elsario.standin.State;
import com.elsario.ui.tab2.Tab2Detail2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Open classes on Tab 2 page 2. */
@RunWith(RobolectricTestRunner.class)
public class OpenClassBookingTest extends BookingTestCase {

    /** Logs in, opens Tab 2 and swipes to page 2 by its title; returns that page's view. */
    private View page2() {
        tab2().findViewById(R.id.text2).performClick();
        View page = Tab2Detail2Fragment.getInstance().getView();
        idleUntil(() -> count(classes(page)) == 10);
        return page;
    }

    private static ListView classes(View page) {
        return (ListView) page.findViewById(R.id.base_listview);
    }

    /**
     * Reads the adapter's data object rather than the row view, so fields such as courseTypeCode
     * and englishLevels can be checked directly.
     */
    private static CoursesListRes item(View page, int i) {
        return (CoursesListRes) classes(page).getAdapter().getItem(i);
    }

    /** Opens filter bar barId and taps its choice pos; waits for the new list. */
    private static void choose(View page, int barId, int pos) {
        // The drop-down must be visible once the bar is tapped and invisible once a choice is
        // taken. performItemClick passes pos as both the position and the id.
        page.findViewById(barId).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_choice_list).getVisibility());
        ListView choices = (ListView) page.findViewById(R.id.listView);
        choices.performItemClick(row(choices, pos), pos, pos);
        settle();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_choice_list).getVisibility());
    }

    @Test
    public void bookingAnOpenClassTurnsItsRowBooked() {
        View page = page2();
        State.User me = standIn.state.user(StandInSeed.ACCOUNT);
        // Row 2 is seeded as booked.
        assertEquals("已预约", text(row(classes(page), 2), R.id.btn_book));
        View first = row(classes(page), 0);
        assertEquals(standIn.state.openClasses.get("o01").name, text(first, R.id.tv_name));
        assertEquals("课程等级：starter,L1", text(first, R.id.tv_englishLevelName));
        assertEquals("立即预约", text(first, R.id.btn_book));
        first.findViewById(R.id.btn_book).performClick();
        idleUntil(() -> "已预约".equals(text(row(classes(page), 0), R.id.btn_book)));
        // A booked row's button is disabled as well as relabelled, so it cannot be tapped again.
        assertFalse(row(classes(page), 0).findViewById(R.id.btn_book).isEnabled());
        assertTrue(standIn.state.hasBooked(me, "open", "o01"));
    }

    @Test
    public void typeAndLevelFiltersNarrowTheListAndTappingTheChoiceAgainClearsIt() {
        View page = page2();
        // Choice 1 of the type bar leaves 6 classes, each with FREE_CODE. Choosing the same entry
        // again clears the filter and brings back 10.
        choose(page, R.id.ll_bar_1, 1);
        assertEquals("免费公开课", text(page, R.id.tv_bar_1));
        assertEquals(6, count(classes(page)));
        for (int i = 0; i < 6; i++) {
            assertEquals("FREE_CODE", item(page, i).courseTypeCode);
        }
        choose(page, R.id.ll_bar_1, 1);
        assertEquals(10, count(classes(page)));

        standIn.state.openClasses.get("o03").courseTypeTag = null;    // a class with neither badge
        choose(page, R.id.ll_bar_2, 1);
        assertEquals("L1", text(page, R.id.tv_bar_2));
        // The L1 filter keeps the 3 classes whose englishLevels include L1.
        assertEquals(3, count(classes(page)));
        for (int i = 0; i < 3; i++) {
            assertTrue(Arrays.asList(item(page, i).englishLevels).contains("L1"));
        }
        // row 1 showed o02 with its 精品 badge; reused for o03, it shows none
        idleUntil(() -> "颜色与形状".equals(text(classes(page).getChildAt(1), R.id.tv_name)));
        // getChildAt reads the laid-out, reused child view rather than a fresh row from the
        // adapter, which is where a stale badge would remain. A null left drawable shows that the
        // row dropped the badge.
        assertNull(((TextView) classes(page).getChildAt(1).findViewById(R.id.tv_name)).getCompoundDrawables()[0]);
        choose(page, R.id.ll_bar_2, 1);
        assertEquals(10, count(classes(page)));
    }

    @Test
    public void pagingStopsAtTheEndAndAFilterAfterPagingReplacesTheList() {
        View page = page2();
        View refresh = page.findViewById(R.id.base_refresh);
        withoutNetwork(() -> drag(refresh, classes(page), -300));    // no network for one pull: the next pull asks for page 2 again
        drag(refresh, classes(page), -300);
        settle();
        // After the retried pull the list holds 12 rows, and a further pull past the end keeps it
        // at 12.
        assertEquals(12, count(classes(page)));
        drag(refresh, classes(page), -300);
        settle();
        assertEquals(12, count(classes(page)));
        // Choice 2 of the type bar, made after paging, replaces the 12 rows with the 6
        // BOUTIQUE_CODE classes, and a pull-up then adds none.
        choose(page, R.id.ll_bar_1, 2);
        assertEquals(6, count(classes(page)));
        for (int i = 0; i < 6; i++) {
            assertEquals("BOUTIQUE_CODE", item(page, i).courseTypeCode);
        }
        drag(refresh, classes(page), -300);
        settle();
        assertEquals(6, count(classes(page)));
        choose(page, R.id.ll_bar_1, 2);
        assertEquals(10, count(classes(page)));
    }

    @Test
    public void aClassBookedAlreadyCannotBeBookedTwice() {
        View page = page2();
        State.User me = standIn.state.user(StandInSeed.ACCOUNT);
        assertFalse(row(classes(page), 2).findViewById(R.id.btn_book).isEnabled());
        standIn.state.addBooking(me, "open", "o02", null);    // booked meanwhile on another device
        // Row 1 is o02, and its button is still enabled on screen, so the tap reaches the server.
        // The server refuses with its toast, and state still holds a single o02 booking.
        row(classes(page), 1).findViewById(R.id.btn_book).performClick();
        idleUntil(() -> "您已预约过该课程".equals(latestToast()));
        assertEquals(1, standIn.state.bookings.stream().filter(b -> "o02".equals(b.courseId)).count());
    }
}
