/*
 * Drives the picture-book screen that Tab 3 opens, under Robolectric: each test opens a course's
 * book with open(), then taps buttons and advances the clock to check the page counter and
 * caption, dot focus, per-page audio players, auto-paging, muting, sharing and closing. The
 * @Before method registers each clip's length and load delay with ShadowMediaPlayer before any
 * player is set up, so playback timing in every test is fixed. open() must run first in each test,
 * because page(), tap() and focused() use the activity, root view and players it stores.
 */
package com.elsario.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinonex.books.PictureBookView;
import com.elsario.R;
import com.elsario.ui.tab.Tab3Fragment;
import com.elsario.ui.tab3.Tab3Detail1Fragment;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.third.view.HeaderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** Tab 3 page 1: the picture book a course opens (pages, audio, auto-paging, sound, share, back). */
@RunWith(RobolectricTestRunner.class)
public class PictureBookTest extends CourseTestCase {
    /**
     * The book activity that the row click in open() starts; each helper below reads it, so it
     * must be set first.
     */
    private Activity book;
    private View root;
    /**
     * The book view's own player array, read directly so tests can check playing state and volume
     * per page; the tests use index i for page i+1.
     */
    private MediaPlayer[] players;

    /** Each page's clip lasts 2 s; The Big Egg's (free) are ready at once, My Pet Dog's (free) take 1.5 s to load. */
    @Before
    public void clips() {
        // audioUrl holds {id} and {n} placeholders; filling in a course id and a page number 1 to
        // 3 gives one clip URL per page.
        String audio = standIn.state.courseware.get("audioUrl").getAsString();
        for (int n = 1; n <= 3; n++) {
            String url = audio.replace("{n}", "" + n);
            // Registration sits in @Before so it is in place before open() makes the players load
            // their clips.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url.replace("{id}", "m2-1")), new MediaInfo(2000, 0));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url.replace("{id}", "m2-4")), new MediaInfo(2000, 1500));
        }
    }

    /** Opens the course's book from Tab 3. */
    private void open(String course) {
        // Tab 3's first page lists the courses; clicking the row titled course starts the book,
        // and follow(main) returns that new activity.
        openPage(R.id.tab3, Tab3Fragment.getInstance(), 1);
        row(rows(Tab3Detail1Fragment.mFragment), course).performClick();
        book = follow(main);
        root = book.getWindow().getDecorView();
        players = ((PictureBookView) book.findViewById(R.id.pictureBook)).mediaPlayer;
    }

    /**
     * Counter and caption joined, e.g. "1/3 The Big Egg（第1页）", so one assert checks both.
     */
    private String page() {
        return text(root, R.id.tv_page) + " " + text(root, R.id.tv_title);
    }

    private void tap(int id) {
        book.findViewById(id).performClick();
    }

    /**
     * A dot counts as focused when its drawable was inflated from shape_dot_focus; dot indexes
     * start at 0 while the counter starts at 1.
     */
    private boolean focused(int dot) {
        ImageView v = (ImageView) ((ViewGroup) book.findViewById(R.id.ll_dot)).getChildAt(dot);
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.shape_dot_focus;
    }

    @Test
    public void theButtonsTurnOnePagePerCoursewareAndTheCounterCaptionAndDotFollow() {
        open("The Big Egg");
        // The header's texts come first: the back label, then the course title.
        assertTrue(texts(root).startsWith("返回\nThe Big Egg\n"));
        ViewPager pager = book.findViewById(R.id.vp);
        // One pager page per courseware item: three for this course.
        assertEquals(3, pager.getAdapter().getCount());
        // Each page shows its picture from the stand-in: the loaded bitmap replaces the default.
        idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView v = (ImageView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
                if (!(v.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable)) return false;
            }
            return true;
        });
        // Checked after the wait, so all three pages are laid out as children, each with a loaded
        // picture.
        assertEquals(3, pager.getChildCount());
        // Picture URLs are built from pictureUrl the same way as the audio URLs: {id} m2-1 and {n}
        // 1 to 3, and each must have been served.
        String picture = standIn.state.courseware.get("pictureUrl").getAsString().replace("{id}", "m2-1");
        for (int n = 1; n <= 3; n++) {
            assertTrue(served(picture.replace("{n}", "" + n)));
        }
        assertEquals(3, ((ViewGroup) book.findViewById(R.id.ll_dot)).getChildCount());
        assertEquals("1/3 The Big Egg（第1页）", page());
        assertTrue(focused(0));
        // On the first page the previous button is INVISIBLE, not GONE; the last page does the
        // same with the next button.
        assertEquals(View.INVISIBLE, book.findViewById(R.id.btn_pre).getVisibility());
        tap(R.id.btn_next);
        assertEquals("2/3 The Big Egg（第2页）", page());
        assertTrue(focused(1) && !focused(0));
        assertEquals(1, pager.getCurrentItem());
        tap(R.id.btn_next);
        assertEquals("3/3 The Big Egg（第3页）", page());
        assertEquals(View.INVISIBLE, book.findViewById(R.id.btn_next).getVisibility());
        tap(R.id.btn_pre);
        assertEquals("2/3 The Big Egg（第2页）", page());
        assertEquals(View.VISIBLE, book.findViewById(R.id.btn_pre).getVisibility());
    }

    @Test
    public void autoPagingTurnsWhenAPagesAudioEndsAndStopsOnTheLastPage() {
        open("The Big Egg");
        // Page 1's clip plays at 0.9 s and has ended by 2.9 s, yet the page has not turned; it
        // turns by 3.7 s, so each turn comes a short time after the clip ends.
        advance(900);
        assertTrue(players[0].isPlaying());
        advance(2000);
        assertFalse(players[0].isPlaying());
        assertEquals("1/3 The Big Egg（第1页）", page());
        advance(800);
        assertEquals("2/3 The Big Egg（第2页）", page());
        // Page 2's clip plays at 4.6 s; ten more seconds carry past its end and the next turn, and
        // page 3's clip then runs to completion with no turn after it.
        advance(900);
        assertTrue(players[1].isPlaying());
        advance(10000);
        assertEquals("3/3 The Big Egg（第3页）", page());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(players[2]).getState());
        // After auto-paging stops on the last page, the buttons still move the pager.
        tap(R.id.btn_pre);
        assertEquals("2/3 The Big Egg（第2页）", page());
    }

    @Test
    public void aPageTurnedByHandWhileAnAutoTurnWaitsIsNotTurnedAgain() {
        open("The Big Egg");
        tap(R.id.btn_next);
        advance(3000); // page 2's clip ended at 2.8 s; its auto turn is due at 3.6 s
        // The hand turn comes at 3.0 s, before the waiting auto turn; advancing to 4.0 s passes
        // the time that turn was due.
        tap(R.id.btn_next);
        advance(1000);
        // Still page 3, and tapping back lands on page 2, so the pager index is 2 and the waiting
        // turn did not move it again.
        assertEquals("3/3 The Big Egg（第3页）", page());
        tap(R.id.btn_pre);
        assertEquals("2/3 The Big Egg（第2页）", page());
    }

    @Test
    public void aClipStillLoadingWhenThePageIsTurnedDoesNotPlayOverTheNextPage() {
        open("My Pet Dog");
        advance(1000); // page 1's clip was asked for at 0.8 s and is still loading
        // Turned by hand at 1.0 s, while page 1's clip is still loading.
        tap(R.id.btn_next);
        advance(1000);
        assertTrue(players[1].isPlaying());
        advance(1700);
        assertEquals("2/3 My Pet Dog（第2页）", page());
        // At 3.7 s page 1's player, whose load finished after the turn, is silent, while page 2's
        // player still plays and the page has not turned.
        assertFalse(players[0].isPlaying());
        assertTrue(players[1].isPlaying());
        advance(1000);
        // By 4.7 s page 2's clip has ended and its auto turn has reached page 3.
        assertEquals("3/3 My Pet Dog（第3页）", page());
    }

    @Test
    public void withManualPagingTheAudioEndsOnThePageUntilAutoIsTurnedBackOn() {
        open("The Big Egg");
        // The auto button toggles, and its label shows the mode now in force.
        tap(R.id.btn_auto);
        assertEquals("手动翻页", text(root, R.id.btn_auto));
        // Five seconds in manual mode: page 1's clip completes but the page does not move.
        advance(5000);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(players[0]).getState());
        assertEquals("1/3 The Big Egg（第1页）", page());
        tap(R.id.btn_auto);
        assertEquals("自动翻页", text(root, R.id.btn_auto));
        // Turning auto back on plays page 1's clip again by 0.9 s, and its end leads to page 2
        // within 3.7 s.
        advance(900);
        assertTrue(players[0].isPlaying());
        advance(2800);
        assertEquals("2/3 The Big Egg（第2页）", page());
    }

    @Test
    public void theSoundButtonMutesAndUnmutesThePagesAudio() {
        open("The Big Egg");
        advance(900);
        // Muting while the clip plays sets the left volume to 0 but leaves the player running.
        tap(R.id.btn_audio);
        assertEquals("声音关", text(root, R.id.btn_audio));
        assertTrue(players[0].isPlaying());
        assertEquals(0f, shadowOf(players[0]).getLeftVolume(), 0f);
        tap(R.id.btn_next);
        advance(900);
        assertTrue(players[1].isPlaying());
        assertFalse(players[0].isPlaying());
        // The mute carries over to the next page's player.
        assertEquals(0f, shadowOf(players[1]).getLeftVolume(), 0f);
        tap(R.id.btn_audio);
        assertEquals("声音开", text(root, R.id.btn_audio));
        // Unmuting sets the playing player's volume back to 1, and it keeps playing.
        assertEquals(1f, shadowOf(players[1]).getLeftVolume(), 0f);
        assertTrue(players[1].isPlaying());
    }

    @Test
    public void shareOpensTheChooserAndBackStopsTheAudio() {
        open("The Big Egg");
        advance(900);
        ((HeaderLayout) book.findViewById(R.id.header)).title_right_btn.performClick();
        // The chooser wraps an ACTION_SEND intent, and sharing leaves page 1's audio playing.
        Intent chooser = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(players[0].isPlaying());
        // Back finishes the activity and moves every player to END, the shadow state after
        // release().
        find(root, "返回").performClick();
        assertTrue(book.isFinishing());
        for (MediaPlayer p : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
        }
        // With the players released, five more seconds bring no auto turn.
        advance(5000);
        assertEquals("1/3 The Big Egg（第1页）", page());
    }
}
