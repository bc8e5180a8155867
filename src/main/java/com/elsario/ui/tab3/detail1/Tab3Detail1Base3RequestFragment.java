/*
 * Sends the course, series and stage queries and applies each parsed response to the grid or to a
 * filter list. Each response is told apart by request id. Course responses use the paging state
 * from the superclasses: in append mode a page is added, and otherwise the list is replaced. An
 * empty or failed append rolls the page number back so that the same page is asked for again.
 */
package com.elsario.ui.tab3.detail1;

import android.util.Log;

import com.elsario.data.request.net91eglish.FindCoursesReq;
import com.elsario.data.request.net91eglish.FindSeriesListReq;
import com.elsario.data.request.net91eglish.FindStageListReq;
import com.elsario.data.response.elsario.FindCoursesRes;
import com.elsario.data.response.elsario.FindSeriesListRes;
import com.elsario.data.response.elsario.FindStageListRes;

import java.util.List;

public class Tab3Detail1Base3RequestFragment extends Tab3Detail1Base4RefreshFragment {

  /**
   * Id 1 is a course page, 2 is the series options and 3 is the stage options; onSuccess and
   * onError branch on these.
   */
  final int REQUEST_ID_1 = 1;
  final int REQUEST_ID_2 = 2;
  final int REQUEST_ID_3 = 3;

  /**
   * Fetches both filter option lists at once; the two replies arrive separately and each fills
   * only its own list.
   */
  public void onRequest2() {
    FindSeriesListReq request2 = new FindSeriesListReq();
    request2.courseType = "2";
    post(REQUEST_ID_2, request2);
    FindStageListReq request3 = new FindStageListReq();
    request3.courseType = "2";
    post(REQUEST_ID_3, request3);
  }

  /**
   * Sends the current filters and page; a cleared filter goes out as an empty id. The page travels
   * as text, so page 3 becomes "3".
   */
  @Override public void onRequest() {
    FindCoursesReq requestData = new FindCoursesReq();
    requestData.courseType = "2";
    requestData.stageId = stageId;
    requestData.seriesId = seriesId;
    requestData.pageNum = "" + mPageNum;
    post(REQUEST_ID_1, requestData);
  }

  @Override public void onSuccess(int requestId, String response) {
    switch (requestId) {
      case REQUEST_ID_1:
        // Both spinners are stopped whichever gesture started the request.
        onRefreshFinsh();
        onLoadMoreFinsh();
        try {
          Log.v("JSON", response);
          FindCoursesRes res = gson.fromJson(response, FindCoursesRes.class);
          List<FindCoursesRes.Data> list = res.data;
          // Append mode: an empty page undoes the earlier increment, so if page 3 comes back empty
          // mPageNum returns to 2 and the next load-more asks for 3 again.
          if (isLoadMore) {
            if (list != null && list.size() > 0) {
              mAdapter.addList(list);
            } else {
              mPageNum--;
            }
          } else {
            // Replace mode passes the list even when it is null or empty; the adapter then
            // switches to its no-data cell.
            mAdapter.setList(list);
          }
        } catch (Exception e) {
          e.printStackTrace();
          // A parse failure during load-more rolls the page back the same way an empty page does.
          if (isLoadMore) {
            mPageNum--;
          }
        }
        break;
      case REQUEST_ID_2:
        try {
          FindSeriesListRes res = gson.fromJson(response, FindSeriesListRes.class);
          // Kept so that a name picked in the dropdown can be mapped back to its id.
          seriesList = res.data;
          setListView1(seriesList);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case REQUEST_ID_3:
        try {
          FindStageListRes res = gson.fromJson(response, FindStageListRes.class);
          stageList = res.data;
          setListView2(stageList);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  /**
   * Any failure stops the spinners and keeps the list; a failed load-more steps the page back.
   */
  @Override public void onError(int requestId, Exception error) {
    onRefreshFinsh();
    onLoadMoreFinsh();
    // Only the course request uses paging, so a failed series or stage request leaves mPageNum
    // alone.
    if (requestId == REQUEST_ID_1 && isLoadMore) {
      mPageNum--;
    }
  }
}
