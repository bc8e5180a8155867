/*
 * Requests the followed-teachers list and binds the reply: onRequest posts a
 * GetFollowedTeachersReq under REQUEST_ID_1. onSuccess parses the JSON with Gson into
 * GetFollowedTeachersRootRes and hands its data list to the adapter. Refresh and load-more both
 * call this same onRequest.
 */
package com.elsario.ui.tab5.base;

import android.util.Log;

import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.GetFollowedTeachersReq;
import com.elsario.data.response.elsario.GetFollowedTeachersRes;
import com.elsario.data.response.elsario.GetFollowedTeachersRootRes;
import com.third.view.HeaderLayout;

import java.util.List;

/**
 * 我的关注的老师
 */
public class BaseGetFollowedTeachersActivity extends BaseGetFollowedTeachersRefreshActivity {
    final int REQUEST_ID_1 = 1;

    public HeaderLayout header;




    @Override
    public void onRequest() {
        GetFollowedTeachersReq requestData = new GetFollowedTeachersReq();
        post(REQUEST_ID_1, requestData);
    }

    public void onSuccess(int requestId, String response) {
        // Both indicators are finished whichever gesture started the request; the request carries
        // no page number and the result always goes through setList, so a load-more replaces the
        // shown list.
        onRefreshFinsh();
        onLoadMoreFinsh();

        try {
            Log.v("JSON", response);
            GetFollowedTeachersRootRes res = new Gson()
                    .fromJson(response, GetFollowedTeachersRootRes.class);
            List<GetFollowedTeachersRes> list = res.data;
            mAdapter.setList(list);

        } catch (Exception e) {
            // Any parsing or binding failure is only printed, leaving the list as it was.
            e.printStackTrace();
        }
    }

    public void onError(int requestId, Exception error) {
        // Only the pull-to-refresh indicator is finished on error.
        onRefreshFinsh();
    }

    public void initHeaderView() {
        header = (HeaderLayout) findViewById(R.id.header);

        header.setMiddleText("我关注的老师");
        header.DisplayBtnLeft();
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {

            @Override
            public void OnClick() {
                finish();
            }
        });

    }
}
