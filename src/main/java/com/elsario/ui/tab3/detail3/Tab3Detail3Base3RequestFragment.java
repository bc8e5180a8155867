/*
 * Builds the course-list requests and turns their JSON responses into list contents and filter-bar
 * options. onRequest2 fetches the series and stage option lists, which feed the two filter bars
 * through setListView1 and setListView2. onRequest fetches one page of courses filtered by the
 * inherited seriesId, stageId and mPageNum, which the filter and refresh layers set. onSuccess and
 * onError tell the three responses apart by request id, stop any refresh or load-more animation,
 * and keep mPageNum pointing at the last page actually loaded.
 */
package com.elsario.ui.tab3.detail3;

import android.util.Log;

import com.elsario.data.request.net91eglish.FindCoursesReq;
import com.elsario.data.request.net91eglish.FindSeriesListReq;
import com.elsario.data.request.net91eglish.FindStageListReq;
import com.elsario.data.response.elsario.FindCoursesRes;
import com.elsario.data.response.elsario.FindSeriesListRes;
import com.elsario.data.response.elsario.FindStageListRes;

import java.util.List;

public class Tab3Detail3Base3RequestFragment extends Tab3Detail3Base4RefreshFragment {


    /**
     * Ids passed to post; onSuccess and onError switch on them to route each response.
     */
    final int REQUEST_ID_1 = 1; //分页获取
    final int REQUEST_ID_2 = 2; //根据课程类型获取系列列表
    final int REQUEST_ID_3 = 3; //根据课程类型获取模块列表


    public void onRequest2() {
        //根据课程类型获取系列列表
        FindSeriesListReq req2 = new FindSeriesListReq();
        req2.courseType = "0";
        post(REQUEST_ID_2, req2);


        //根据课程类型获取模块列表
        FindStageListReq req3 = new FindStageListReq();
        req3.courseType = "0";
        post(REQUEST_ID_3, req3);
    }

    public void onRequest() {
        FindCoursesReq requestData = new FindCoursesReq();

        //课程类型id
        requestData.courseType = "0";

        //模块id
        requestData.stageId = stageId;


        //系列id
        requestData.seriesId = seriesId;

        //页码
        requestData.pageNum = "" + mPageNum;

        post(REQUEST_ID_1, requestData);

    }


    @Override
    public void onSuccess(int requestId, String jsonStr) {
        switch (requestId) {

            //刷新，加载更多
            case REQUEST_ID_1:
                // Both spinners are stopped whatever started the request, since one handler serves
                // pull-to-refresh, load-more and filter changes.
                onRefreshFinsh();
                onLoadMoreFinsh();
                try {
                    Log.v("JSON", jsonStr);
                    FindCoursesRes resultData = gson.fromJson(jsonStr, FindCoursesRes.class);
                    List<FindCoursesRes.Data> list = resultData.data;
                    if (isLoadMore) {
                        if (list != null && list.size() > 0) {

                            mAdapter.addList(list);
                        } else {
                            // An empty load-more page undoes the increment from onLoadmore: at
                            // page 3 with no rows, mPageNum returns to 2, so the next pull asks
                            // for 3 again.
                            mPageNum--;
                        }
                    } else {
                        // A refresh or filter change replaces the whole list; a null or empty
                        // result makes the adapter show its empty view.
                        mAdapter.setList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        mPageNum--;
                    }
                }

                break;

            //获取系列列表
            case REQUEST_ID_2:

                try {
                    FindSeriesListRes resultData = gson.fromJson(jsonStr, FindSeriesListRes.class);
                    // Kept in seriesList so a later click on bar 1 can map the chosen name back to
                    // its id.
                    seriesList = resultData.data;


                    setListView1(seriesList);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            //获取模块列表
            case REQUEST_ID_3:

                try {
                    FindStageListRes resultData = gson.fromJson(jsonStr, FindStageListRes.class);
                    stageList = resultData.data;


                    setListView2(stageList);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    @Override
    public void onError(int requestId, Exception e) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        // A failed load-more steps the page back, so the next load-more asks for it again.
        if (requestId == REQUEST_ID_1 && isLoadMore) {
            mPageNum--;
        }
    }

}
