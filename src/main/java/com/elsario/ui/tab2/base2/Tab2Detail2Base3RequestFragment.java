/*
 * Sends the course-list request and puts the reply into the adapter of the refresh layer below it.
 * onRequest overrides the empty hook of the filter-bar base. As a result, a refresh, a load-more
 * or a filter pick all send the current page with the chosen code and level. onSuccess and onError
 * end both spinners, and on success the list is replaced or appended.
 */
package com.elsario.ui.tab2.base2;

import android.util.Log;

import com.elsario.data.request.net91eglish.CourseListReq;
import com.elsario.data.response.elsario.CoursesListRes;
import com.elsario.data.response.elsario.CoursesListRootRes;

import java.util.List;

public class Tab2Detail2Base3RequestFragment extends Tab2Detail2Base4RefreshFragment {
    final int REQUEST_ID_1 = 1;

    @Override
    public void onRequest() {
        CourseListReq requestData = new CourseListReq();
        requestData.pageNum = "" + mPageNum;
        // code and level are empty strings when no filter is picked; picking the second class type
        // and L2, for example, sends code FREE_CODE and level L2.
        requestData.code = "" + code;
        requestData.level = "" + level;
        post(REQUEST_ID_1, requestData);
    }


    public void onSuccess(int requestId, String response) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        try {
            Log.v("JSON", response);
            CoursesListRootRes res = gson.fromJson(response,
                    CoursesListRootRes.class);
            List<CoursesListRes> list = res.data.list;

            if (isLoadMore) {
                if (list != null && list.size() > 0) {
                    mAdapter.addList(list);
                } else {
                    // An empty load-more page steps the counter back, so the same page is asked
                    // for on the next pull.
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
}
