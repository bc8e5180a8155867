/*
 * Loads the paged list of one-to-one courses into the adapter of its parent refresh fragment,
 * sending only the page number with a GET request. Refresh and load-more in the parent call
 * onRequest. onSuccess and onError end both spinners. On success the list is replaced or appended,
 * and the page steps back when a load-more brings nothing.
 */
package com.elsario.ui.tab2.base1;

import android.util.Log;
import android.view.View;

import com.elsario.R;
import com.elsario.data.request.net91eglish.Find1V1CoursesListReq;
import com.elsario.data.response.elsario.Find1V1CoursesListRes;
import com.elsario.data.response.elsario.Find1V1CoursesListRootRes;
import com.third.view.HeaderLayout;

import java.util.List;

public class BaseTab2Detail1Fragment extends BaseTab2Detail1RefreshFragment {
    final int REQUEST_ID_1 = 1;

    @Override
    public void onRequest() {
        Find1V1CoursesListReq requestData = new Find1V1CoursesListReq();
        requestData.pageNum = "" + mPageNum;
        get(REQUEST_ID_1, requestData);
    }

    public HeaderLayout header;

    public void onSuccess(int requestId, String response) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        try {
            Log.v("JSON", response);
            // gson is not declared here and comes from a superclass; a body without data throws
            // inside the try and reaches the catch.
            Find1V1CoursesListRootRes res = gson.fromJson(response,
                    Find1V1CoursesListRootRes.class);
            List<Find1V1CoursesListRes> list = res.data.list;
            if (isLoadMore) {
                if (list != null && list.size() > 0) {
                    mAdapter.addList(list);
                } else {

                    // Example: load-more to page 4 returns an empty list, so mPageNum goes back to
                    // 3 and the next pull asks for page 4 again.
                    mPageNum--;
                }
            } else {

                mAdapter.setList(list);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // A load-more page that cannot be read is asked for again by the next pull.
            if (isLoadMore) {
                mPageNum--;
            }
        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        // A failed load-more steps the page back, so the next pull asks for it again.
        if (isLoadMore) {
            mPageNum--;
        }
    }

    public void initHeaderView(View view) {
        header = (HeaderLayout) view.findViewById(R.id.header);
        header.setMiddleText("约课");
        // No left button is shown, so no back listener is set here.
        header.NoDisplayBtnLeft();
    }
}
