/*
 * Tests the splash screen, auto-login and the login form against the local backend. logins counts
 * the POST /login lines in its log, so every assertion about auto-login is a count. The tests
 * cover a first start, a remembered login that logs in by itself, a failing or refused auto-login,
 * an unreadable reply, the form's local checks and a server that cannot be reached.
 */
package com.elsario.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.base.common.main.consts.Constants;
import com.base.common.main.model.LoginModel;
import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.MainActivity;
import com.elsario.ui.login.LoginActivity;
import com.elsario.ui.login.SwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash and auto-login, and login. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest extends StandInTestCase {

    private long logins() {
        // The trailing space keeps other paths that begin with /login out of the count.
        return standIn.log().stream().filter(l -> l.startsWith("POST /login ")).count();
    }

    @Test
    public void firstStartShowsLoginAndAfterALoginTheNextStartLogsInByItself() {
        Activity splash = launch();
        // Nothing has started at 1.5 s, but LoginActivity has by 2.5 s, so the splash delay lies
        // between the two.
        advance(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        advance(1000);
        Activity login = follow(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        // A first start has no saved login, so no request is made.
        assertEquals(0, logins());

        // Tapping the label ticks the box.
        login.findViewById(R.id.remember_pwd_tx).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.remember_pwd_cb)).isChecked());
        type(login, R.id.login_account, StandInSeed.ACCOUNT);
        type(login, R.id.login_pwd, StandInSeed.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(follow(login) instanceof MainActivity);

        // Clearing the token mimics a restart. The remembered login makes that start POST /login
        // by itself: one typed login plus one automatic login gives 2.
        Constants.token = null;
        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        assertEquals(2, logins());
        assertEquals(standIn.state.user(StandInSeed.ACCOUNT), standIn.state.tokens.get(Constants.token));

        Activity[] down = new Activity[1];
        // The host points at a closed port only during the launch and the splash; follow runs
        // after it is restored.
        withoutNetwork(() -> {
            down[0] = launch();
            advance(2500);
        });
        Activity again = follow(down[0]);
        assertEquals("服务器异常", latestToast());
        assertTrue(again instanceof LoginActivity);
        assertTrue(down[0].isFinishing());
        // The failed try leaves auto-login on: the box stays ticked over the saved login.
        assertTrue(((CheckBox) again.findViewById(R.id.remember_pwd_cb)).isChecked());
        // The saved password is filled back into the form.
        assertEquals(StandInSeed.PASSWORD, text(again.getWindow().getDecorView(), R.id.login_pwd));
    }

    @Test
    public void autoLoginRefusedOrAnsweredWithAnErrorPageGoesToTheLoginScreen() {
        loginAsStudent();
        // Changing the password in the backend makes the saved one fail on the next auto-login.
        standIn.state.user(StandInSeed.ACCOUNT).password = "other1";
        Activity splash = launch();
        advance(2500);
        Activity login = follow(splash);
        assertTrue(login instanceof LoginActivity);
        assertEquals("账号或密码错误", latestToast());
        assertTrue(splash.isFinishing());
        // 2 means the typed login in loginAsStudent plus the refused automatic one.
        assertEquals(2, logins());

        // The launcher is SwitchActivity. Feeding onHttpSuccess an HTML body directly shows that
        // an unparsable reply is treated as a network failure.
        SwitchActivity page = (SwitchActivity) launch();
        page.onHttpSuccess(0, "<html>502 Bad Gateway</html>");
        assertTrue(follow(page) instanceof LoginActivity);
        assertEquals("网络连接失败，请稍后重试", latestToast());
    }

    @Test
    public void loginChecksAccountThenPasswordThenAsksTheServer() {
        Activity login = startApp();
        // The account is checked before the password, and neither empty field sends a request.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入账号", latestToast());
        type(login, R.id.login_account, StandInSeed.ACCOUNT);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入密码", latestToast());
        assertEquals(0, logins());

        type(login, R.id.login_pwd, "wrong1");
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> "账号或密码错误".equals(latestToast()));
        // A refused password keeps the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.login_pwd, StandInSeed.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(follow(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The account and password are saved even with the remember box left unticked.
        assertEquals(StandInSeed.ACCOUNT, LoginModel.getInstance().getAccount(login));
        assertEquals(StandInSeed.PASSWORD, LoginModel.getInstance().getPwd(login));
        // The remember box was left unticked: the next start asks for the login again.
        Constants.token = null;
        assertTrue(startApp() instanceof LoginActivity);
        // The wrong and the right password account for the 2; this start adds no login.
        assertEquals(2, logins());
    }

    @Test
    public void loginWithTheServerDownShowsTheNetworkToast() {
        Activity login = startApp();
        // The backend is stopped before the click, so the request fails with the network toast and
        // no screen opens.
        standIn.stop();
        type(login, R.id.login_account, StandInSeed.ACCOUNT);
        type(login, R.id.login_pwd, StandInSeed.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> "网络连接失败，请稍后重试".equals(latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
