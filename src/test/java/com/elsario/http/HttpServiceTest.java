package com.elsario.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.base.common.main.consts.Constants;
import com.base.common.main.data.Json;
import com.base.common.main.data.RequestData;
import com.base.common.main.data.ResponseData;
import com.base.common.main.data.request.LoginReq;
import com.base.common.main.data.request.RegisterReq;
import com.base.common.main.data.request.RegisterSmsReq;
import com.base.common.main.data.request.UpdatepwdReq;
import com.base.common.main.data.response.LoginRes;
import com.base.common.main.http.HttpService;
import com.base.common.main.utils.Validator;
import com.elsario.StandInTestCase;
import com.elsario.data.request.net91eglish.Find1V1CoursesListReq;
import com.elsario.data.request.net91eglish.GetShareInfoReq;
import com.elsario.data.response.elsario.Find1V1CoursesListRootRes;
import com.elsario.data.response.elsario.GetShareInfoRes;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Requests sent through the app's own HttpService and Api, as the screens send them, to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest extends StandInTestCase {
    private final Map<Integer, String> replies = new HashMap<>();
    private final Map<Integer, Exception> errors = new HashMap<>();
    private int nextId = 1;

    private String send(RequestData req, boolean get) {
        HttpService service = new HttpService(RuntimeEnvironment.getApplication());
        service.setHttpListener(new HttpListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                replies.put(requestCode, result);
            }

            @Override
            public void onError(int requestCode, Exception error) {
                errors.put(requestCode, error);
            }
        });
        final int id = nextId++;
        if (get) {
            service.get(id, req);
        } else {
            service.post(id, req);
        }
        idleUntil(() -> replies.containsKey(id) || errors.containsKey(id));
        assertTrue("request " + id + " failed: " + errors.get(id), replies.containsKey(id));
        return replies.get(id);
    }

    private LoginRes login(String account, String password) {
        LoginReq req = new LoginReq();
        req.setUsername(account);
        req.setPassword(password);
        return new Gson().fromJson(send(req, false), LoginRes.class);
    }

    @Test
    public void loginChecksThePasswordAndIssuesAToken() {
        LoginRes wrong = login("13800000000", "wrong1");
        assertEquals("error", wrong.getCode());
        assertNotNull(wrong.getMessage());

        LoginRes right = login("13800000000", "abc123");
        assertEquals("success", right.getCode());
        assertNotNull(right.getData().getToken());
        assertNotNull(right.getData().mainCourseHours);
    }

    @Test
    public void registerWithTheIssuedSmsCodeThenLogIn() {
        RegisterSmsReq sms = new RegisterSmsReq();
        sms.mobile = "13912345678";
        assertEquals("success", new Gson().fromJson(send(sms, false), ResponseData.class).getCode());
        String code = smsCodeFromLog("13912345678");
        assertNotNull(code);

        RegisterReq reg = new RegisterReq();
        reg.mobile = "13912345678";
        reg.password = "pass123";
        reg.confirmPassword = "pass123";
        reg.sex = "true";
        reg.childrenBirthday = "2016-3-5";
        reg.recommedMobile = "";
        reg.code = code.equals("000000") ? "111111" : "000000";
        assertEquals("error", new Gson().fromJson(send(reg, false), ResponseData.class).getCode());
        reg.code = code;
        assertEquals("success", new Gson().fromJson(send(reg, false), ResponseData.class).getCode());

        assertEquals("success", login("13912345678", "pass123").getCode());
    }

    @Test
    public void pagedListIsEmptyPastItsEnd() {
        Constants.token = login("13800000000", "abc123").getData().getToken();
        Find1V1CoursesListReq req = new Find1V1CoursesListReq();
        req.pageNum = "1";
        Find1V1CoursesListRootRes first = new Gson().fromJson(send(req, true), Find1V1CoursesListRootRes.class);
        assertTrue(first.data.list.size() > 0);
        req.pageNum = "99";
        Find1V1CoursesListRootRes past = new Gson().fromJson(send(req, true), Find1V1CoursesListRootRes.class);
        assertEquals(0, past.data.list.size());
    }

    @Test
    public void passwordChangeAndShareInfoHaveRoutes() {
        Constants.token = login("13800000000", "abc123").getData().getToken();
        UpdatepwdReq pwd = new UpdatepwdReq();
        pwd.setPwd("abc123");
        pwd.setNewpwd("xyz789");
        pwd.setUser("13800000000");
        assertEquals("1", new Gson().fromJson(send(pwd, false), ResponseData.class).getCode());
        assertEquals("error", login("13800000000", "abc123").getCode());
        assertEquals("success", login("13800000000", "xyz789").getCode());

        Json<GetShareInfoRes> share = Json.fromJson(send(new GetShareInfoReq(), false), GetShareInfoRes.class);
        assertNotNull(share.getData().drsy);
    }

    @Test
    public void passwordRuleIsSixToTwelveLettersOrDigits() {
        assertTrue(Validator.isPassword("abc123"));
        assertTrue(!Validator.isPassword("abc12") && !Validator.isPassword("abcdefghi1234") && !Validator.isPassword("abc 123"));
    }
}
