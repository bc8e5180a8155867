/*
 * Sends a paged study-record request of type "1" and passes the parsed items to the shared
 * adapter. onRequest sends mPageNum, and onSuccess replaces the list on refresh or appends on
 * load-more. Every result stops both the refresh and load-more indicators.
 */
package com.elsario.ui.tab4.base;

import android.util.Log;

import com.elsario.data.request.net91eglish.MoreStudyRecordReq;
import com.elsario.data.response.elsario.MoreStudyRecordRes;
import com.elsario.data.response.elsario.MoreStudyRecordRootRes;

import java.util.List;

public class Tab4Detail2BusinessFragment extends BaseRefreshFragment {

    final int REQUEST_ID_1 = 1;
    @Override
    public void onRequest() {
        MoreStudyRecordReq data = new MoreStudyRecordReq();
        data.pageNum = mPageNum + "";
        // Type "1" is the only thing that sets this request apart from its sibling fragments.
        data.type = "1";
        get(REQUEST_ID_1, data);
    }

    @Override
    public void onSuccess(int requestId, String result) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        try {
            Log.v("JSON", result);
            // A parse failure, or a null rootRes or data, throws into the catch below.
            MoreStudyRecordRootRes rootRes = gson.fromJson(result, MoreStudyRecordRootRes.class);
            List<MoreStudyRecordRes> list = rootRes.data.list;

            if (isLoadMore) {
                if (list != null && list.size() > 0){
                    // An empty load-more page is dropped and the page steps back. For example, 4
                    // goes back to 3, so page 4 is asked for again next time.
                    mAdapter.addList(list);
                }
                else
                    mPageNum--;
            }
            else {
                // Refresh results replace the list. An empty or null list brings back the
                // placeholder row.
                mAdapter.setList(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A load-more page that cannot be read is asked for again by the next load-more.
            if (isLoadMore) {
                mPageNum--;
            }
        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        onRefreshFinsh();
        onLoadMoreFinsh();
        // A failed load-more steps the page back, so the next load-more asks for it again.
        if (isLoadMore) {
            mPageNum--;
        }
    }
}
