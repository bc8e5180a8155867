/*
 * Covers registration opened from the login link. openRegister reaches RegisterActivity,
 * pickBirthday and pickSex drive the two pickers, and click asserts that a control is enabled
 * before tapping it. The first test runs a full registration whose SMS code is read from the
 * backend log, checks the stored user and its token, and checks that the next start logs in by
 * itself. The second test covers the agreement tick and link. The third walks the local checks in
 * order and then the server's refusals.
 */
package com.elsario.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.base.common.main.consts.Constants;
import com.elsario.R;
import com.elsario.StandInTestCase;
import com.elsario.standin.State;
import com.elsario.ui.MainActivity;
import com.elsario.ui.personal.AgreementActivity;
import com.elsario.ui.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends StandInTestCase {
    /**
     * Not in the seed; the final assertNull depends on this mobile being unregistered.
     */
    private static final String MOBILE = "16900000001";

    private Activity login;

    private Activity openRegister() {
        login = startApp();
        login.findViewById(R.id.register_txt).performClick();
        Activity reg = follow(login);
        assertTrue(reg instanceof RegisterActivity);
        assertTrue(texts(reg.getWindow().getDecorView()).contains("新用户注册"));
        return reg;
    }

    /**
     * The month is zero-based: (2015, 2, 9) is shown as "2015-3-9".
     */
    private void pickBirthday(Activity reg, int year, int month, int day) {
        reg.findViewById(R.id.tv_childrenBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the click run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row indexes lv_choice; row 1 shows "女" and stores sex as true.
     */
    private void pickSex(Activity reg, int row) {
        reg.findViewById(R.id.tv_sex).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView list = choice.findViewById(R.id.lv_choice);
        // Idled before getChildAt so that the list's pending layout has run and the row views
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(row), row, row);
        choice.findViewById(R.id.dialogsure_btn).performClick();
    }

    private void click(Activity a, int id) {
        assertTrue(a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
    }

    @Test
    public void registerFromTheLoginScreenLogsTheNewAccountIn() {
        Activity reg = openRegister();
        // Ten digits are refused locally and no /smsSend request is made.
        type(reg, R.id.et_mobile, "1390000000");
        click(reg, R.id.btn_sms);
        assertEquals("手机号格式不正确", latestToast());
        assertFalse(standIn.log().stream().anyMatch(l -> l.contains("/smsSend")));

        type(reg, R.id.et_mobile, MOBILE);
        click(reg, R.id.btn_sms);
        idleUntil(() -> smsCodeFromLog(MOBILE) != null);
        // One second after sending, the label reads "59s" and the button is disabled.
        advance(1000);
        assertEquals("59s", text(reg.getWindow().getDecorView(), R.id.btn_sms));
        assertFalse(reg.findViewById(R.id.btn_sms).isEnabled());

        pickBirthday(reg, 2015, 2, 9);
        assertEquals("2015-3-9", text(reg.getWindow().getDecorView(), R.id.tv_childrenBirthday));
        pickSex(reg, 1);
        assertEquals("女", text(reg.getWindow().getDecorView(), R.id.tv_sex));
        reg.findViewById(R.id.tv_sex).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.dialogsure_btn).performClick();
        assertTrue(again.isShowing()); // the first dialog's pick doesn't answer this one
        again.findViewById(R.id.dialogcancle_btn).performClick();
        type(reg, R.id.et_password, "new123");
        type(reg, R.id.et_confirmPassword, "new123");
        type(reg, R.id.et_code, smsCodeFromLog(MOBILE));
        // The register button stays disabled until the agreement row has been tapped.
        assertFalse(reg.findViewById(R.id.btn_register).isEnabled());
        click(reg, R.id.ll_check);
        click(reg, R.id.btn_register);
        Activity main = follow(reg);
        assertTrue(main instanceof MainActivity);

        State.User u = standIn.state.user(MOBILE);
        assertEquals("new123", u.password);
        assertEquals("2015-3-9", u.child.childrenBirthday);
        assertTrue(u.child.sex);
        // The backend's only token belongs to the new user, so registering also logged it in.
        assertEquals(u, standIn.state.tokens.values().iterator().next());

        // A fresh start reaches MainActivity without typing, and the app's new token maps to the
        // same user.
        assertTrue(startApp() instanceof MainActivity);
        assertEquals(u, standIn.state.tokens.get(Constants.token));
    }

    @Test
    public void agreementTickEnablesTheButtonAndItsLinkOpensTheAgreement() {
        Activity reg = openRegister();
        // Tapping iv_check enables the button and tapping ll_check then disables it, so both
        // controls toggle one tick.
        assertFalse(reg.findViewById(R.id.btn_register).isEnabled());
        click(reg, R.id.iv_check);
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        click(reg, R.id.ll_check);
        assertFalse(reg.findViewById(R.id.btn_register).isEnabled());
        click(reg, R.id.tv_link);
        Activity agreement = follow(reg);
        assertTrue(agreement instanceof AgreementActivity);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("服务协议"));
    }

    @Test
    public void eachRegisterCheckToastsInTurnAndRefusalsFromTheServerShowItsMessage() {
        Activity reg = openRegister();
        click(reg, R.id.ll_check);
        // Each row gives mobile, password, confirm, code and the expected toast, and fixes the
        // previous row's failure. "abcdefghi1234" has 13 characters, one over the limit.
        String[][] steps = {
                {"", "", "", "", "手机号不能为空"},
                {"12345678901", "", "", "", "密码不能为空"},
                {"12345678901", "ab1", "", "", "密码必须由6~12位字母或数字组成"},
                {"12345678901", "abcdefghi1234", "", "", "密码必须由6~12位字母或数字组成"},
                {"12345678901", "abc123", "abc124", "", "两次密码不一致"},
                {"12345678901", "abc123", "abc123", "", "验证码不能为空"},
                {"12345678901", "abc123", "abc123", "000000", "生日不能为空"},
        };
        for (String[] s : steps) {
            type(reg, R.id.et_mobile, s[0]);
            type(reg, R.id.et_password, s[1]);
            type(reg, R.id.et_confirmPassword, s[2]);
            type(reg, R.id.et_code, s[3]);
            click(reg, R.id.btn_register);
            assertEquals(s[4], latestToast());
        }
        // Month 0 is January. Only once the birthday is set does the mobile format check fire.
        pickBirthday(reg, 2014, 0, 1);
        click(reg, R.id.btn_register);
        assertEquals("手机号格式不正确", latestToast());
        // None of the refusals above sent a /register request.
        assertFalse(standIn.log().stream().anyMatch(l -> l.contains("/register")));

        type(reg, R.id.et_mobile, StandInSeed.ACCOUNT);
        click(reg, R.id.btn_sms);
        // The seeded account is already registered; the label "获取验证码" shows that no countdown
        // started.
        idleUntil(() -> "该手机号已注册".equals(latestToast()));
        assertEquals("获取验证码", text(reg.getWindow().getDecorView(), R.id.btn_sms));
        type(reg, R.id.et_mobile, MOBILE);
        click(reg, R.id.btn_sms);
        idleUntil(() -> smsCodeFromLog(MOBILE) != null);
        // Picks a code that cannot match the sent one, as in the forgotten-password test.
        type(reg, R.id.et_code, "000000".equals(smsCodeFromLog(MOBILE)) ? "111111" : "000000");
        click(reg, R.id.btn_register);
        idleUntil(() -> "验证码错误".equals(latestToast()));
        // A wrong code starts no activity and creates no user.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(standIn.state.user(MOBILE));
    }
}
