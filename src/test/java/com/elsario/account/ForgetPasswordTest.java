/*
 * Drives the forgotten-password screen opened from the login link. The first test sends an SMS,
 * reads the code from the backend's log, tries a wrong code and then the right one, checks the
 * password rules, and confirms the changed password in backend state and by logging in. The second
 * test shows that the page-one checks run before any POST, and that an unregistered mobile is
 * refused by the server.
 */
package com.elsario.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.ui.MainActivity;
import com.elsario.ui.register.ForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends StandInTestCase {
    /**
     * Seven letters and digits, which fits the 6~12 rule that the screen enforces.
     */
    private static final String NEW_PWD = "reset99";

    /**
     * Kept so that loginWith can use the same login screen after ForgetActivity has finished.
     */
    private Activity login;

    private Activity openForget() {
        login = startApp();
        login.findViewById(R.id.forget_pwd_txt).performClick();
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetActivity);
        assertTrue(texts(forget.getWindow().getDecorView()).contains("忘记密码"));
        return forget;
    }

    /**
     * Page 0 takes the mobile and SMS code; page 1 takes the new password.
     */
    private static int page(Activity forget) {
        return ((ViewPager) forget.findViewById(R.id.viewpager)).getCurrentItem();
    }

    private void setPasswords(Activity forget, String pwd, String again) {
        type(forget, R.id.et_password, pwd);
        type(forget, R.id.et_confirmPassword, again);
        forget.findViewById(R.id.btn_done).performClick();
    }

    private void loginWith(String pwd) {
        type(login, R.id.login_account, StandInSeed.ACCOUNT);
        type(login, R.id.login_pwd, pwd);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void resetWithTheSmsCodeThenOnlyTheNewPasswordLogsIn() {
        Activity forget = openForget();
        type(forget, R.id.et_mobile, StandInSeed.ACCOUNT);
        forget.findViewById(R.id.btn_sms).performClick();
        // The SMS reply arrives through Volley, so the test waits for the toast before it reads
        // the code from the log.
        idleUntil(() -> "验证码已发送，请稍后".equals(latestToast()));
        String code = smsCodeFromLog(StandInSeed.ACCOUNT);

        // Picks a code that can never match: if the real code is "000000", "111111" is typed
        // instead.
        type(forget, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        forget.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> "验证码错误".equals(latestToast()));
        assertEquals(0, page(forget));

        type(forget, R.id.et_code, code);
        forget.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> page(forget) == 1);

        // "ab1" has three characters. These password checks toast without any idling, so they run
        // synchronously on the click.
        setPasswords(forget, "ab1", "ab1");
        assertEquals("密码必须由6~12位字母或数字组成", latestToast());
        setPasswords(forget, NEW_PWD, "reset98");
        assertEquals("两次密码输入不一致", latestToast());
        setPasswords(forget, NEW_PWD, NEW_PWD);
        idleUntil(forget::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals(NEW_PWD, standIn.state.user(StandInSeed.ACCOUNT).password);

        // After the reset the seeded password is refused and only NEW_PWD reaches MainActivity.
        loginWith(StandInSeed.PASSWORD);
        idleUntil(() -> "账号或密码错误".equals(latestToast()));
        loginWith(NEW_PWD);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void pageOneRefusesEmptyOrMalformedInputAndAnUnknownMobile() {
        Activity forget = openForget();
        forget.findViewById(R.id.btn_sms).performClick();
        assertEquals("请输入手机号码", latestToast());
        type(forget, R.id.et_mobile, "12800000000");
        forget.findViewById(R.id.btn_sms).performClick();
        assertEquals("手机号码格式不正确", latestToast());
        forget.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入短信验证码", latestToast());
        // No POST has reached the backend, so all three refusals happened on the client.
        assertFalse(standIn.log().stream().anyMatch(l -> l.startsWith("POST /")));

        type(forget, R.id.et_mobile, "13900000009");
        forget.findViewById(R.id.btn_sms).performClick();
        idleUntil(() -> "该手机号未注册".equals(latestToast()));
        // The server refused the mobile, so the button stays enabled and keeps its label; no
        // countdown has started.
        assertTrue(forget.findViewById(R.id.btn_sms).isEnabled());
        assertEquals("获取验证码", text(forget.getWindow().getDecorView(), R.id.btn_sms));
        assertEquals(0, page(forget));
    }
}
