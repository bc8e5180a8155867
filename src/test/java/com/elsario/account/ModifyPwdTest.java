/*
 * Exercises the change-password screen, opened directly after a real login. save fills the three
 * fields and taps the button. Four invalid inputs are tried in turn, each one passing the checks
 * before it, which pins down the order of the checks; none of them may reach /updatePwd. A valid
 * change then finishes the screen, opens LoginActivity and stores the new password, which the test
 * uses to log in.
 */
package com.elsario.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.MainActivity;
import com.elsario.ui.ModifyPwdActivity;
import com.elsario.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change password, opened directly after a login through the app. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest extends StandInTestCase {

    private void save(Activity a, String old, String pwd, String again) {
        type(a, R.id.old_pwd_edt, old);
        type(a, R.id.new_pwd_edt, pwd);
        type(a, R.id.check_pwd_edt, again);
        // Asserting that the button is enabled makes a disabled button fail the test instead of
        // silently ignoring the click.
        assertTrue(a.findViewById(R.id.save_btn).isEnabled());
        a.findViewById(R.id.save_btn).performClick();
    }

    @Test
    public void fourChecksInOrderThenTheChangeReturnsToLoginWhereTheNewPasswordWorks() {
        Activity main = loginAsStudent();
        Activity modify = open(new Intent(main, ModifyPwdActivity.class));
        assertTrue(texts(modify.getWindow().getDecorView()).contains("修改密码"));
        save(modify, "abc124", "xyz789", "xyz789");
        assertEquals("原密码输入错误", latestToast());
        save(modify, StandInSeed.PASSWORD, "xyz789", "xyz780");
        assertEquals("两次输入的新密码不一致", latestToast());
        save(modify, StandInSeed.PASSWORD, StandInSeed.PASSWORD, StandInSeed.PASSWORD);
        assertEquals("新密码不能与原密码相同", latestToast());
        // "xyz78" has five characters, one below the 6~20 range, and passes the three earlier
        // checks.
        save(modify, StandInSeed.PASSWORD, "xyz78", "xyz78");
        assertEquals("密码长度须为6~20位", latestToast());
        assertFalse(standIn.log().stream().anyMatch(l -> l.startsWith("POST /updatePwd")));

        save(modify, StandInSeed.PASSWORD, "xyz789", "xyz789");
        // A successful change starts LoginActivity and finishes the modify screen.
        Activity login = follow(modify);
        assertTrue(login instanceof LoginActivity);
        assertTrue(modify.isFinishing());
        assertEquals("密码修改成功，请重新登录", latestToast());
        assertEquals("xyz789", standIn.state.user(StandInSeed.ACCOUNT).password);

        // Only the password is typed, and the login still reaches MainActivity.
        type(login, R.id.login_pwd, "xyz789");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(follow(login) instanceof MainActivity);
    }
}
