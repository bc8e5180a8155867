/*
 * Reaches the settings screen as a user would, after a student login and a tap on the fifth tab's
 * settings row. The tests then check the version text, clearing of both cache folders and the
 * logout flow. main is kept so tests can follow the login screen it starts and check whether it
 * finishes. askLogout shows the confirm dialog that OK or cancel is then tapped on; these cases
 * cover confirmed, cancelled and offline logouts.
 */
package com.elsario.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.base.common.main.consts.Constants;
import com.base.common.main.model.LoginModel;
import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.login.LoginActivity;
import com.elsario.ui.personal.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings screen (Tab 5 → 设置): version, cache size and clearing, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTestCase {

    /**
     * Set by openSettings; logout starts the login screen from main and is expected to finish it.
     */
    private Activity main;

    /** Logs in, opens Tab 5 and taps its settings row, as a user would. */
    private Activity openSettings() {
        main = loginAsStudent();
        main.findViewById(R.id.tab5).performClick();
        // The settings row is looked up only once it exists after the tab switch.
        idleUntil(() -> main.findViewById(R.id.rl_4) != null);
        main.findViewById(R.id.rl_4).performClick();
        Activity set = follow(main);
        assertTrue(set instanceof SetActivity);
        return set;
    }

    /** Taps 退出登录 and returns the confirm dialog it shows. */
    private static Dialog askLogout(Activity set) {
        set.findViewById(R.id.quit_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("确定要退出吗？", text(ask.getWindow().getDecorView(), R.id.dialog_txt));
        return ask;
    }

    @Test
    public void settingsShowVersionClearCacheAndLogOut() throws IOException {
        // Mounted storage is needed for getExternalCacheDir to give a folder to write into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One 150 KB file in each cache folder makes the shown size non-zero before clearing.
        File[] junk = {new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin"),
                new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "junk.bin")};
        for (File f : junk) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[150 * 1024]);
            }
        }
        Activity set = openSettings();
        assertEquals("设置", InfoScreensTest.title(set));
        // The version text is the app's version code as a plain number.
        assertEquals("1801203", text(set.getWindow().getDecorView(), R.id.tv_version));
        assertNotEquals("0K", text(set.getWindow().getDecorView(), R.id.tv_cache));

        // Clearing must empty both folders and reset the size text to "0K".
        set.findViewById(R.id.rl_1).performClick();
        assertEquals("0K", text(set.getWindow().getDecorView(), R.id.tv_cache));
        assertFalse(junk[0].exists() || junk[1].exists());

        // The token is read before logout, which ends it on the server.
        String token = Constants.token;
        assertTrue(standIn.state.tokens.containsKey(token));
        // Auto-login is on after login; logout must turn it off.
        assertTrue(LoginModel.getInstance().getAutoLogin(set));
        askLogout(set).findViewById(R.id.dialogsure_btn).performClick();
        assertTrue(set.isFinishing());
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        // The server no longer holds the token, and a /logout request was logged with success.
        assertFalse(standIn.state.tokens.containsKey(token));
        assertTrue(standIn.log().contains("POST /logout -> 200 success"));
        assertFalse(LoginModel.getInstance().getAutoLogin(login));
        assertTrue(main.isFinishing());

        // With auto-login off, a fresh start lands on the login screen.
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void cancellingTheQuestionKeepsTheLoginAndBackClosesSettings() {
        Activity set = openSettings();
        String token = Constants.token;
        askLogout(set).findViewById(R.id.dialogcancle_btn).performClick();
        // Advancing lets any delayed action run before checking that nothing closed or started.
        advance(100);
        assertFalse(set.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(standIn.state.tokens.containsKey(token));

        InfoScreensTest.back(set);
        assertTrue(set.isFinishing());
        // Back closes only settings; the main screen stays.
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutStillOpensTheLoginScreenWhenTheServerIsDown() {
        Activity set = openSettings();
        // With the network cut, logout must still reach the login screen and turn auto-login off.
        withoutNetwork(() -> askLogout(set).findViewById(R.id.dialogsure_btn).performClick());
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        assertFalse(LoginModel.getInstance().getAutoLogin(login));
    }
}
