/*
 * Fetches pages of evaluations for the teacher in mTeacherId and routes each reply by its request
 * id. Id 1 fills or extends the list, while the four type ids only refresh the counts in the
 * filter tab titles. Refresh, load-more and tab clicks from the parent classes all end in
 * onRequest, which reads the shared type and mPageNum fields. onSuccess and onError then stop both
 * refresh indicators and, for the list, adjust mPageNum. The counts come from separate calls to
 * onRequest0 through onRequest3, each with a fixed type, so they do not depend on the selected
 * filter.
 */
package com.elsario.ui.tab2.level3.base;

import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.FindEvaluateByPageReq;
import com.elsario.data.response.elsario.FindEvaluateByPageRes;
import com.third.view.HeaderLayout;

import java.util.List;

public class Tab2DetailLevel3Base1RequestActivity extends Tab2DetailLevel3Base2RefreshActivity {
    public HeaderLayout header;

    /**
     * Static, so every instance of this class reads the same teacher id; unless it is set before a
     * request, the request sends the empty default.
     */
    public static String mTeacherId = "";

    final int REQUEST_ID_1 = 1;

    /**
     * Ids keep the list request apart from the count requests: 1 for the list, then 1+16=17, 33,
     * 49 and 65 for types 0 to 3, so onSuccess can match each reply.
     */
    final int REQUEST_ID_TYPE_0 = REQUEST_ID_1 + 16;
    final int REQUEST_ID_TYPE_1 = REQUEST_ID_1 + 32;
    final int REQUEST_ID_TYPE_2 = REQUEST_ID_1 + 48;
    final int REQUEST_ID_TYPE_3 = REQUEST_ID_1 + 64;
    /**
     * Builds the list request from the current filter type and page; the page goes out as a
     * string, so page 2 is sent as "2".
     */
    @Override
    public void onRequest() {
        FindEvaluateByPageReq requestData = new FindEvaluateByPageReq();
        requestData.type = type;
        requestData.pageNum = mPageNum + "";
        requestData.id = mTeacherId;
        get(REQUEST_ID_1, requestData);
    }

    /**
     * Asks for type 0 at the current page only to read its total for the first tab title; the rows
     * in the reply are not shown.
     */
    public void onRequest0() {
        FindEvaluateByPageReq requestData = new FindEvaluateByPageReq();
        requestData.type = "0";
        requestData.pageNum = mPageNum + "";
        requestData.id = mTeacherId;
        get(REQUEST_ID_TYPE_0, requestData);
    }

    public void onRequest1() {
        FindEvaluateByPageReq requestData = new FindEvaluateByPageReq();
        requestData.type = "1";
        requestData.pageNum = mPageNum + "";
        requestData.id = mTeacherId;
        get(REQUEST_ID_TYPE_1, requestData);
    }

    public void onRequest2() {
        FindEvaluateByPageReq requestData = new FindEvaluateByPageReq();
        requestData.type = "2";
        requestData.pageNum = mPageNum + "";
        requestData.id = mTeacherId;
        get(REQUEST_ID_TYPE_2, requestData);
    }


    public void onRequest3() {
        FindEvaluateByPageReq requestData = new FindEvaluateByPageReq();
        requestData.type = "3";
        requestData.pageNum = mPageNum + "";
        requestData.id = mTeacherId;
        get(REQUEST_ID_TYPE_3, requestData);
    }


    /**
     * Both indicators are stopped first for every id, the count replies included. A parse failure
     * or null data inside a case is caught and printed, which leaves the list or count unchanged.
     */
    @Override
    public void onSuccess(int requestId, String response) {
        onRefreshFinsh();//刷新结束
        onLoadMoreFinsh();//加载更多刷新结束
        switch (requestId) {

            case REQUEST_ID_1:
                try {
                    FindEvaluateByPageRes res = new Gson().fromJson(response, FindEvaluateByPageRes.class);
                    initData(res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_ID_TYPE_0:
                try {
                    FindEvaluateByPageRes res = new Gson().fromJson(response, FindEvaluateByPageRes.class);
                    // For example, a total of 12 is stored in count0 and then shown in brackets in
                    // the first tab's label by setTextTitle0.
                    this.count0 = res.data.total;
                    setTextTitle0();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_ID_TYPE_1:
                try {
                    FindEvaluateByPageRes res = new Gson().fromJson(response, FindEvaluateByPageRes.class);
                    this.count1 =  res.data.total;
                    setTextTitle1();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_ID_TYPE_2:
                try {
                    FindEvaluateByPageRes res = new Gson().fromJson(response, FindEvaluateByPageRes.class);
                    this.count2 =  res.data.total;
                    setTextTitle2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_ID_TYPE_3:
                try {
                    FindEvaluateByPageRes res = new Gson().fromJson(response, FindEvaluateByPageRes.class);
                    this.count3 =  res.data.total;
                    setTextTitle3();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Null data returns with no change. A null or empty page clears the adapter, except on load
     * more, where it keeps the list and steps the page back.
     */
    public void initData(FindEvaluateByPageRes result) {
        try {

            // A null result throws here and is caught below, so it also leaves the list as it is.
            FindEvaluateByPageRes.Evaluates es = result.data;

            if(es == null) {
                return;
            }

            List<FindEvaluateByPageRes.ItemData> list = es.list;
            // Trace: a refresh that returns 10 rows replaces the adapter list. A load-more for
            // page 3 that returns no rows keeps the shown rows and sets mPageNum back to 2, so the
            // next load-more asks for page 3 again.
            if (isLoadMore || (list != null && list.size() > 0)) {

                if(isLoadMore) {
                    if (list != null && list.size() > 0) {
                        mAdapter.addList(list);
                    } else {
                        mPageNum--;
                    }
                } else {
                    mAdapter.setList(list);
                }

            } else {
                mAdapter.setList(null);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        onRefreshFinsh();//刷新结束
        onLoadMoreFinsh();//加载更多刷新结束
        // A failed load-more of the list steps the page back, so the next pull asks for it again.
        if (requestId == REQUEST_ID_1 && isLoadMore) {
            mPageNum--;
        }
    }


    /**
     * Sets the header title and makes its left button close the activity; the header view must
     * already be in the content layout.
     */
    public void initHeaderView() {
        header = (HeaderLayout) findViewById(R.id.header);
        header.setMiddleText("评价列表");
        header.DisplayBtnLeft();
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {

            @Override
            public void OnClick() {
                finish();
            }
        });
    }
}
