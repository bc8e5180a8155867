/*
 * Checks the Home tab after logging in with HomeTestCase.main(): the avatar, the auto-scrolling
 * banner, today's course list, the guide video, pull-down refresh, and the two buttons that start
 * other screens. The other tests change standIn.state between loads by emptying the bookings,
 * adding one, renaming the child or clearing tokens, then check the list, the name or the single
 * toast that follows. rows() reads the list through its adapter, so rows off screen count as well.
 */
package com.elsario.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.elsario.R;
import com.elsario.standin.State;
import com.elsario.ui.personal.AboutUsActivity;
import com.elsario.ui.tab.Tab2Fragment;
import com.elsario.ui.tab1.FindTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The Home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestCase {

    /** The texts of every row the today list's adapter holds. */
    static String rows(ListView list) {
        // Calls getView with no recycled view for each position, so every row is built and read,
        // not only the visible ones.
        Adapter a = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            out.append(texts(a.getView(i, null, list)));
        }
        return out.toString();
    }

    @Test
    public void homeShowsTheStudentBannerTodaysCoursesAndVideoAndRefreshes() {
        Activity main = main();
        State.User u = standIn.state.user(StandInSeed.ACCOUNT);
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        // Waits until the avatar URL has been served and its bitmap is in the view.
        idleUntil(() -> served(u.avatar) && avatar.getDrawable() instanceof BitmapDrawable);

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.loopPicture)).getChildAt(0);
        // The banner moves one page every 3 s: item 1 after 3 s, then four more steps (2, 3, 4,
        // then wrap) give item 0 at 15 s.
        assertEquals(5, banner.getAdapter().getCount());
        advance(3000);
        assertEquals(1, banner.getCurrentItem());
        advance(4 * 3000);
        assertEquals(0, banner.getCurrentItem());

        ListView list = main.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(0) != null);
        String today = standIn.state.today.format(State.DAY);
        String rows = rows(list);
        assertTrue(rows, rows.startsWith(standIn.state.courses.get("c01").name + "\n"));
        // The day is printed with State.DAY followed by a full-width space; both times and the
        // second course appear among the rows.
        assertTrue(rows, rows.contains(today + "　") && rows.contains("18:30") && rows.contains("19:30")
                && rows.contains(standIn.state.courses.get("c03").name));

        VideoView video = main.findViewById(R.id.vv_video);
        // The video URI is set only when the guidance reply has arrived, so the test waits before
        // comparing it with the video field.
        idleUntil(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals(standIn.state.guidance.get("video").getAsString(), shadowOf(video).getVideoURIString());
        // The mask toggles: the first tap shows and starts the video and hides ll_btn; the second
        // hides and pauses it and shows ll_btn again.
        main.findViewById(R.id.fl_mask).performClick();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, main.findViewById(R.id.ll_btn).getVisibility());
        main.findViewById(R.id.fl_mask).performClick();
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_btn).getVisibility());

        // Dropping c01's bookings at the source; the downward drag refreshes and leaves c03 as the
        // only row.
        standIn.state.bookings.removeIf(b -> "c01".equals(b.courseId));
        drag(main.findViewById(R.id.base_refresh), 300);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(rows(list).startsWith(standIn.state.courses.get("c03").name + "\n"));

        main.findViewById(R.id.btn_about_us).performClick();
        // getNextStartedActivity takes each started intent off the queue, so each button's assert
        // sees only the screen it started.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_find_teacher).performClick();
        assertEquals(FindTeacherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoCourseTodayThePlaceholderRowLeadsToBooking() {
        // Bookings are cleared before login, so the first today list comes back empty.
        standIn.state.bookings.clear();
        Activity main = main();
        ListView list = main.findViewById(R.id.listView);
        idleUntil(() -> standIn.log().stream().anyMatch(l -> l.contains("findCourseToday")));
        // settle() after the request shows in the log, so the reply is applied before the
        // placeholder row is read.
        settle();
        assertEquals("今天没有课程，点这里去约课\n", rows(list));
        // The click handler is on the row's root_layout, and the fresh view from getView carries
        // it too.
        list.getAdapter().getView(0, null, list).findViewById(R.id.root_layout).performClick();
        idle();
        assertTrue(Tab2Fragment.mFragment.isVisible());
        // Switching to Tab 2 also sets Tab 2's pressed icon.
        assertEquals(R.drawable.icon_tab2_pressed,
                shadowOf(((ImageView) main.findViewById(R.id.tab_iv_2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void returningToHomeReloadsTodaysCoursesAndTheName() {
        Activity main = main();
        ListView list = main.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(0) != null);
        State.User u = standIn.state.user(StandInSeed.ACCOUNT);
        // A third booking today for c05, plus a new name, both made after the first load.
        standIn.state.addBooking(u, "1v1", "c05", standIn.state.slotAt("t01", 0, 22));
        u.child.chineseName = "王小华";
        // Leaving Home and coming back reloads it; the wait needs both the three rows and the new
        // name.
        main.findViewById(R.id.tab2).performClick();
        main.findViewById(R.id.tab1).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 3 && "王小华".equals(text(root(main), R.id.tv_name)));
        assertTrue(rows(list).contains(standIn.state.courses.get("c05").name));
    }

    @Test
    public void aSessionEndedOnTheServerIsToldOnce() {
        Activity main = main();
        settle();
        // Clearing tokens on standIn ends the session on the server side only.
        standIn.state.tokens.clear();
        int toasts = ShadowToast.shownToastCount();
        main.findViewById(R.id.tab1).performClick();
        settle();
        assertEquals("请重新登录", latestToast());
        // The toast count rises by exactly one, so the message is shown once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
