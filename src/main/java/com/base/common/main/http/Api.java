/*
 * Maps each request object to the endpoint URL and parameter map that the HTTP layer sends. get
 * starts from a model holding the shared parameters taken from Constants. It then takes the first
 * instanceof branch that matches the request type and sets the URL and any extra parameters for
 * it. Request types with no branch here go to Api91English.get, together with the same model and
 * map, and its result replaces the model only when it is not null.
 */
package com.base.common.main.http;

import com.base.common.main.consts.Constants;
import com.base.common.main.data.RequestData;
import com.base.common.main.data.request.CheckCodeReq;
import com.base.common.main.data.request.ForgetReq;
import com.base.common.main.data.request.ForgetSmsReq;
import com.base.common.main.data.request.LoginReq;
import com.base.common.main.data.request.LogoutReq;
import com.base.common.main.data.request.RegisterReq;
import com.base.common.main.data.request.RegisterSmsReq;
import com.base.common.main.data.request.UpdateLoadReq;
import com.base.common.main.data.request.UpdatepwdReq;
import com.base.common.main.data.request.UserInfoReq;
import com.base.common.main.http.plugin.Api91English;
import com.base.common.main.model.ApiModel;

import java.util.HashMap;

public class Api {
    /**
     * Every URL built here and in Api91English starts with this static prefix, and it is not
     * final, so a change to it affects only models built after the change.
     */
    public static String HOST = "https://api.example/student-api";
    public static String SUCCESS = "success";
    public static String ERROR = "error";
    public final static boolean DEBUG = false;
    public final static float version = 1.801203E06F;

    /**
     * A new params map is created on each call, so entries added for one request never appear in
     * another.
     */
    public static ApiModel get(RequestData req) {
        ApiModel result = new ApiModel();
        HashMap params = new HashMap();
        // The token and owner are added only when they are set, so with neither set the map starts
        // empty.
        if (Constants.token != null) {
            params.put("access-token", Constants.token);
        }
        if (Constants.owner != null) {
            params.put("owner", Constants.owner);
        }

        result.setParams(params);
        // Branches are checked in order and only the first match runs, so a request class that
        // extends another listed class must sit above it.
        if (req instanceof LoginReq) {
            result.url = HOST + "/login";
            params.put("loginName", ((LoginReq) req).getUsername());
            params.put("password", ((LoginReq) req).getPassword());
            result.setParams(params);
        } else if (req instanceof UpdateLoadReq) {
            result.url = HOST + "/upgrade";
            params.put("type", "update");
        } else if (req instanceof LogoutReq) {
            result.url = HOST + "/logout";
            params.put("token", ((LogoutReq) req).getToken());
        } else if (req instanceof RegisterSmsReq) {
            RegisterSmsReq r = (RegisterSmsReq) req;
            // The mobile number goes both into the path and into the parameters, e.g. mobile 123
            // gives HOST + "/smsSend/123".
            result.url = HOST + "/smsSend/" + r.mobile;
            params.put("mobile", r.mobile);
        } else if (req instanceof ForgetSmsReq) {
            ForgetSmsReq r = (ForgetSmsReq) req;
            result.url = HOST + "/smsSendCode/" + r.mobile;
            params.put("mobile", r.mobile);
        } else if (req instanceof CheckCodeReq) {
            CheckCodeReq r = (CheckCodeReq) req;
            result.url = HOST + "/checkCode";
            params.put("mobile", r.mobile);
            params.put("code", r.code);
        } else if (req instanceof RegisterReq) {
            result.url = HOST + "/register";
            RegisterReq r = (RegisterReq) req;
            params.put("childrenBirthday", r.childrenBirthday);
            params.put("code", r.code);
            params.put("confirmPassword", r.confirmPassword);
            params.put("mobile", r.mobile);
            params.put("password", r.password);
            params.put("recommedMobile", r.recommedMobile);
            params.put("sex", r.sex);
        } else if (req instanceof ForgetReq) {
            result.url = HOST + "/forgot";
            ForgetReq r = (ForgetReq) req;
            params.put("confirmPassword", r.confirmPassword);
            params.put("mobile", r.mobile);
            params.put("password", r.password);
        } else if (req instanceof UpdatepwdReq) {
            result.url = HOST + "/updatePwd";
            params.put("pwd", ((UpdatepwdReq) req).getPwd());
            params.put("newpwd", ((UpdatepwdReq) req).getNewpwd());
            params.put("user", ((UpdatepwdReq) req).getUser());
        } else if (req instanceof UserInfoReq) {
            // Sends only the shared token and owner entries.
            result.url = HOST + "/student/childrenInfo";
        } else {
            // Other request types are resolved by the plugin; keep the base model if it has no match
            ApiModel model = Api91English.get(result, params, req);
            // A null result only means the plugin has no branch for req; result, with no URL set
            // by this method, is then returned as it is.
            if (model != null) {
                result = model;
            }
        }
        return result;
    }


}
