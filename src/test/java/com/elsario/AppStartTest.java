package com.elsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsario.ui.MainActivity;
import com.elsario.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher, shows the login screen, and a login reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInTestCase {

    @Test
    public void loginFromTheLauncherReachesTab1WithTheStudentsName() {
        Activity login = startApp();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_account, StandInSeed.ACCOUNT);
        type(login, R.id.login_pwd, StandInSeed.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        String name = standIn.state.user(StandInSeed.ACCOUNT).name;
        idleUntil(() -> name.equals(text(main.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals(name, text(main.getWindow().getDecorView(), R.id.tv_name));
    }
}
