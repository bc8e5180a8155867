/*
 * Builds and sends the three list requests of the course screen, then routes each JSON reply by
 * its request id. onRequest2 asks for the series and stage filter lists, and their replies fill
 * the two choice adapters. onRequest asks for one page of courses using the current filter ids and
 * mPageNum. Its reply replaces or extends the course grid depending on isLoadMore, which the
 * refresh and filter code set before calling it.
 */
package com.elsario.ui.tab3.detail2;

import android.util.Log;

import com.elsario.data.request.net91eglish.FindCoursesReq;
import com.elsario.data.request.net91eglish.FindSeriesListReq;
import com.elsario.data.request.net91eglish.FindStageListReq;
import com.elsario.data.response.elsario.FindCoursesRes;
import com.elsario.data.response.elsario.FindSeriesListRes;
import com.elsario.data.response.elsario.FindStageListRes;

import java.util.List;

/**
 * description:Fragment第3层
 * 用于接口处理
 */

public class Tab3Detail2Base3RequestFragment extends Tab3Detail2Base4RefreshFragment {
    /**
     * These ids tie each post to its branch in onSuccess and onError: 1 is a course page, 2 the
     * series list, 3 the stage list.
     */
    final int REQUEST_ID_1 = 1;
    final int REQUEST_ID_2 = 2;
    final int REQUEST_ID_3 = 3;

    public void onRequest2() {
        FindSeriesListReq requestData = new FindSeriesListReq();
        requestData.courseType = "1";
        post(REQUEST_ID_2, requestData);

        FindStageListReq requestData2 = new FindStageListReq();
        requestData2.courseType = "1";
        post(REQUEST_ID_3, requestData2);
    }

    @Override
    public void onRequest() {
        FindCoursesReq requestData = new FindCoursesReq();
        requestData.courseType = "1";
        requestData.stageId = stageId;
        requestData.seriesId = seriesId;
        // The page number goes out as text, e.g. page 2 is sent as "2".
        requestData.pageNum = "" + mPageNum;
        post(REQUEST_ID_1, requestData);
    }

    @Override
    public void onSuccess(int requestId, String resultJsonString) {
        switch (requestId) {
            case REQUEST_ID_1:
                // Both spinners are stopped, whichever one started the request, and this happens
                // before parsing so that a parse failure still ends them.
                onRefreshFinsh();
                onLoadMoreFinsh();
                try {
                    Log.v("JSON", resultJsonString);
                    FindCoursesRes res = gson.fromJson(resultJsonString, FindCoursesRes.class);
                    List<FindCoursesRes.Data> list = res.data;
                    if (isLoadMore) {
                        // An empty or missing page during load-more steps the page back: asking
                        // for page 3 and getting nothing leaves mPageNum at 2, so the next
                        // load-more tries page 3 again. In replace mode an empty or null list is
                        // passed on as it is.
                        if (!(list == null || list.size() <= 0)) {
                            mAdapter.addList(list);
                        } else {
                            mPageNum--;
                        }
                    } else {
                        mAdapter.setList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure also rolls back a load-more page, including a null res,
                    // since reading res.data then throws.
                    if (isLoadMore) {
                        mPageNum--;
                    }
                }
                break;
            case REQUEST_ID_2:
                try {
                    // A failure on either filter list is only logged, and that choice adapter
                    // keeps what it had.
                    FindSeriesListRes res = gson.fromJson(resultJsonString, FindSeriesListRes.class);
                    seriesList = res.data;
                    setListView1(seriesList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_ID_3:
                try {
                    FindStageListRes res = gson.fromJson(resultJsonString, FindStageListRes.class);
                    stageList = res.data;
                    setListView2(stageList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        // On error the spinners stop and the list shown is left as it is; a failed load-more
        // steps the page back, so the next load-more asks for it again.
        onRefreshFinsh();
        onLoadMoreFinsh();
        if (requestId == REQUEST_ID_1 && isLoadMore) {
            mPageNum--;
        }
    }
}
