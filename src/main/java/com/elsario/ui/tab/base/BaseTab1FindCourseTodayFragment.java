/*
 * Shows today's course list beneath the banner and refresh layers. initListView binds an empty
 * list to the adapter and sends the course request under ID 1, and a pull-to-refresh reaches the
 * same onRequest through the refresh base. Replies arrive at onSuccess, which first lets the
 * superclass end the refresh. It then fills the adapter, or for a user-info reply under ID 18 it
 * calls the initChildInfoView hook or shows the server's message.
 */
package com.elsario.ui.tab.base;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.common.main.data.request.UserInfoReq;
import com.base.common.main.data.response.UserInfoRootRes;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.FindCourseTodayReq;
import com.elsario.data.response.elsario.FindCourseTodayRes;
import com.elsario.data.response.elsario.FindCourseTodayResultRes;
import com.third.view.BaseToast;

import java.util.ArrayList;
import java.util.List;

public class BaseTab1FindCourseTodayFragment extends BaseTab1BannerFragment {
    //附加的列表
    private Tab1FindCourseTodayListAdapter mAdapter1 = null;
    private ListView mListView;
    private List<FindCourseTodayRes> mList;


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        }
    };

    public void initListView(View view) {
        mListView = (ListView) view.findViewById(R.id.listView);
        //添加并且显示
        mList = new ArrayList<FindCourseTodayRes>();
        // The adapter starts on an empty list, so it already exists when updateListView is called
        // for the reply.
        mAdapter1 = new Tab1FindCourseTodayListAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter1);
        mListView.setCacheColorHint(0);
        mListView.setOnItemClickListener(mOnItemClickListener);
        // Sent only after the adapter is set, so the reply always has an adapter to update.
        onRequest();
    }

    /**
     * 1 is the course list and 18 is user info; the switch in onSuccess needs these two values to
     * differ.
     */
    final int REQUEST_ID_1 = 1;
    final int REQUEST_ID_USER_INFO = 18;

    @Override
    public void onRequest() {
        FindCourseTodayReq requestData = new FindCourseTodayReq();
        // The course list is sent with post, while user info goes through request.
        post(REQUEST_ID_1, requestData);
    }


    public void onRequestUserInfo() {
        UserInfoReq requestData = new UserInfoReq();
        request(REQUEST_ID_USER_INFO, requestData);
    }

    @Override
    public void onSuccess(int requestID, String json) {
        try {
            // Runs the refresh base's onSuccess, which ends the refresh. Because it sits inside
            // the outer try, an exception there also skips the switch.
            super.onSuccess(requestID, json);
            switch (requestID) {
                case REQUEST_ID_1:
                    try {
                        Log.v("JSON", json);
                        FindCourseTodayResultRes result = gson.fromJson(json, FindCourseTodayResultRes.class);
                        // A reply without data leaves the current list on screen; a null result
                        // throws, and the inner catch handles it.
                        if (result.data != null) {
                            mList = result.data;
                            mAdapter1.updateListView(mList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_ID_USER_INFO:
                    Log.v("JSON", json);
                    UserInfoRootRes res = new Gson().fromJson(json, UserInfoRootRes.class);
                    // Only the exact code "success" counts; any other code, including null, shows
                    // the server's message instead.
                    if ("success".equals(res.code)) {
                        initChildInfoView(res.data);
                    } else {
                        BaseToast.showToast(getActivity(), res.message);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty here, so the parsed user data goes nowhere unless a subclass overrides
     * this hook.
     */
    public void initChildInfoView(UserInfoRootRes.Data d) {


    }

    @Override
    public void onError(int requestID, Exception error) {
        // After the superclass handling, which in the refresh base also ends the refresh, a fixed
        // tag and the stack trace are logged.
        super.onError(requestID, error);
        Log.v("Error", "error");
        error.printStackTrace();
    }
}
