/*
 * Loads a paged teacher list for the course held in the static mCourseId and shows it through the
 * adapter that the parent refresh activity sets up. The parent's pull-down and pull-up handlers
 * call onRequest, which builds the request from the current page. onSuccess or onError then end
 * both spinners. On success the list is replaced or appended, and the page counter is stepped back
 * whenever a load-more page brings nothing.
 */
package com.elsario.ui.tab2.base;

import android.util.Log;

import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.AllTeachersReq;
import com.elsario.data.response.elsario.AllTeachersRes;
import com.elsario.data.response.elsario.AllTeachersRootRes;
import com.third.view.HeaderLayout;

import java.util.List;

public class BaseTab2DetailAllTeacherActivity extends BaseTab2DetailAllTeacherRefreshActivity {
    final int REQUEST_ID_1 = 1;

    @Override
    public void onRequest() {
        AllTeachersReq requestData = new AllTeachersReq();
        requestData.pageNum = "" + mPageNum;
        requestData.courseId = "" + mCourseId;
        post(REQUEST_ID_1, requestData);
    }

    /**
     * Static, so every instance of this activity sends the same course id; string concatenation in
     * onRequest would send the text "null" if it were ever set to null.
     */
    public static String mCourseId = "";
    public HeaderLayout header;

    public void onSuccess(int requestId, String response) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        try {
            Log.v("JSON", response);
            Gson gson = new Gson();
            AllTeachersRootRes res = gson.fromJson(response,
                    AllTeachersRootRes.class);
            // A body without data makes this throw a NullPointerException, which the catch below
            // handles.
            List<AllTeachersRes> list = res.data.list;
            if (isLoadMore) {
                if (list != null && list.size() > 0) {
                    mAdapter.addList(list);
                } else {
                    // An empty load-more page means nothing more came back; stepping back, say
                    // from 3 to 2, makes the next pull ask for page 3 again.
                    mPageNum--;
                }
            } else {
                // Refresh mode hands the result to setList without the empty check used for
                // load-more.
                mAdapter.setList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A load-more page that cannot be read is asked for again by the next pull.
            if (isLoadMore) {
                mPageNum--;
            }
        }
    }


    public void onError(int requestId, Exception error) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        // A failed load-more steps the page back, so the next pull asks for it again.
        if (isLoadMore) {
            mPageNum--;
        }
    }

    public void initHeaderView() {
        header = (HeaderLayout) findViewById(R.id.header);
        header.setMiddleText("约课");
        header.DisplayBtnLeft();
        // The left button only closes this activity.
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {

            @Override
            public void OnClick() {
                finish();
            }
        });
    }
}
