/*
 * Fetches user info as soon as the personal view is set up, and offers a second request for
 * student info. onSuccess routes each reply by its request id, parses the JSON with Gson and hands
 * the data to initChildInfoView or initInfoView. Both hooks are empty here, for subclasses to
 * fill.
 */
package com.elsario.ui.tab.base;

import android.util.Log;
import android.view.View;

import com.base.common.main.data.request.UserInfoReq;
import com.base.common.main.data.response.UserInfoRootRes;
import com.google.gson.Gson;
import com.elsario.data.request.net91eglish.StudentInfoReq;
import com.elsario.data.response.elsario.StudentInfoRes;
import com.elsario.ui.fragment.BaseFragment;
import com.third.view.BaseToast;

public class BaseTab5Fragment extends BaseFragment {
    /**
     * The ids tag each request so that onSuccess can tell which reply has arrived.
     */
    final int REQUEST_ID_1 = 19;
    final int REQUEST_ID_2 = 2;

    public void initPersonalView(View view) {
        onRequest();
    }

    //发送请求
    public void onRequest() {
        UserInfoReq requestData = new UserInfoReq();
        request(REQUEST_ID_1, requestData);
    }

    //发送请求
    public void onRequestStudentInfo() {
        StudentInfoReq requestData = new StudentInfoReq();
        request(REQUEST_ID_2, requestData);
    }

    //输出返回值
    @Override
    public void onSuccess(int requestId, String result) {
        super.onSuccess(requestId, result);
        switch (requestId) {
            case REQUEST_ID_1:
                Log.v("JSON", result);
                UserInfoRootRes res = new Gson().fromJson(result, UserInfoRootRes.class);
                // Putting the constant first keeps a missing code from throwing. Any other code
                // shows the server's message as a toast.
                if ("success".equals(res.code)) {
                    initChildInfoView(res.data);
                } else {
                    BaseToast.showToast(getActivity(),res.message);
                }
                break;
            case REQUEST_ID_2:
                // Parse or view errors for student info are caught and printed, so a bad reply
                // leaves the view unchanged.
                try {
                    StudentInfoRes res2 = gson.fromJson(result, StudentInfoRes.class);
                    initInfoView(res2.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void initInfoView(StudentInfoRes.Data d) {

    }

    public void initChildInfoView(UserInfoRootRes.Data d) {

    }


}
