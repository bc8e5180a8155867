/*
 * Opens each information screen, the message detail and the WeChat callback with the intent the
 * app sends, then checks titles, loaded pages, shown extras and how each closes. title and back
 * read the first two children of the shared header layout. SettingsTest reuses both helpers.
 */
package com.elsario.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.parent.wxapi.WXEntryActivity;
import com.elsario.ui.MsgDetailActivity;
import com.elsario.ui.personal.AboutUsActivity;
import com.elsario.ui.personal.AgreementActivity;
import com.elsario.ui.personal.CopyRightActivity;
import com.elsario.ui.personal.VersionActivity;
import com.elsario.ui.tab1.FindTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Info screens, message detail and the WeChat callback: each opened by the intent the app sends. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends StandInTestCase {

    /** The title in the middle of an activity's HeaderLayout (child 0 is the back button, 1 the title). */
    static String title(Activity a) {
        // Assumes R.id.header is a ViewGroup with at least two children; any other layout fails
        // here with a cast or null error.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.header)).getChildAt(1)).getText().toString();
    }

    /** Taps the HeaderLayout's back button "返回". */
    static void back(Activity a) {
        TextView back = (TextView) ((ViewGroup) a.findViewById(R.id.header)).getChildAt(0);
        // Checking the text and visibility first keeps the tap from passing on a hidden or wrong
        // child.
        assertEquals("返回", back.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
    }

    private static Activity start(Class<? extends Activity> cls) {
        // Started from the application context, as these screens take no extras.
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void infoScreensOpenWithTheirTitlesAndCloseOnBack() {
        // Each row holds the screen class, its expected title and its asset page, or null where no
        // web page is checked. Two StatementActivity classes in different packages are both
        // covered.
        Object[][] screens = {
                {AboutUsActivity.class, "关于我们", "aboutus.html"},
                {AgreementActivity.class, "服务协议", "agreement.html"},
                {com.elsario.ui.StatementActivity.class, "免责声明", null},
                {com.elsario.ui.personal.StatementActivity.class, "免责声明", null},
                {VersionActivity.class, "版本信息", null},
                {CopyRightActivity.class, "版权信息", null},
                {FindTeacherActivity.class, "发现老师", null},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<? extends Activity>) s[0]);
            // The class name is the failure message, so a failing row names its screen.
            assertEquals(s[0].toString(), s[1], title(a));
            if (s[2] != null) {
                WebView web = a.findViewById(R.id.webview);
                // Only the URL handed to the WebView is checked here, since its shadow loads
                // nothing.
                assertEquals("file:///android_asset/" + s[2], shadowOf(web).getLastLoadedUrl());
                // the pom's aapt call packs no assets, so the shipped page is checked in src/main/assets
                assertTrue(new File("src/main/assets/" + s[2]).length() > 0);
            }
            // Checked before back so the later isFinishing can only come from the back tap.
            assertFalse(a.isFinishing());
            back(a);
            assertTrue(s[0].toString(), a.isFinishing());
        }
    }

    @Test
    public void messageDetailShowsItsExtrasAndCloses() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class);
        // The screen reads the extras keyed title, time and content.
        i.putExtra("title", "停课通知");
        i.putExtra("time", "2024-06-01 09:00");
        i.putExtra("content", "本周六的课程改到周日上午。");
        Activity a = open(i);
        View root = a.getWindow().getDecorView();
        assertEquals("停课通知", text(root, R.id.title_middle_txt));
        assertEquals("2024-06-01 09:00", text(root, R.id.detailtime));
        assertEquals("本周六的课程改到周日上午。", text(root, R.id.detailcontent));
        // This screen closes through its own title_left_btn rather than the shared header.
        a.findViewById(R.id.title_left_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void weChatCallbackOpensAndClosesAtOnce() {
        Activity a = start(WXEntryActivity.class);
        // Started with no extras, the callback screen must already be finishing after launch.
        assertTrue(a.isFinishing());
    }
}
