/*
 * Sends the teacher detail, follow and unfollow requests for mTeacherId, and routes each reply by
 * its request id. A detail reply is parsed with Gson and passed to initData. A follow or unfollow
 * reply whose code is "success" shows its message and then re-sends the detail request, so the
 * follow label is refreshed from the server's answer. Parse errors are caught and printed, which
 * leaves the screen as it was.
 */
package com.elsario.ui.tab2.level2.base.teacher;

import com.base.common.main.data.ResponseData;
import com.google.gson.Gson;
import com.elsario.data.request.net91eglish.CancelFollowReq;
import com.elsario.data.request.net91eglish.CheckByIdReq;
import com.elsario.data.request.net91eglish.FollowReq;
import com.elsario.data.response.elsario.CheckByIdRootRes;
import com.third.view.BaseToast;

public class BaseRequestTab2DetailLevel2TeacherDetailActivity extends BaseViewTab2DetailLevel2TeacherDetailActivity {

    /**
     * These ids tag each get call so that onSuccess and onError can tell the replies apart. They
     * only need to be distinct from each other.
     */
    final int REQUEST_ID_1 = 1;
	final int REQUEST_ID_2 = 34;
	final int REQUEST_ID_3 = 51;

	/**
	 * Asks for the detail of the teacher in the shared static mTeacherId, with a fixed type "0"
	 * and the first page.
	 */
	public void onRequest() {
        CheckByIdReq requestData = new CheckByIdReq();
        requestData.type = "0";
        requestData.pageNum = "1";
        requestData.id = mTeacherId;
        get(REQUEST_ID_1, requestData);
	}

    @Override
    public void onRequestFollow() {
        FollowReq requestData = new FollowReq();
        requestData.teacherId = mTeacherId;
        get(REQUEST_ID_2, requestData);
    }

    @Override
    public void onRequestCancelFollow() {
        CancelFollowReq requestData = new CancelFollowReq();
        requestData.teacherId = mTeacherId;
        get(REQUEST_ID_3, requestData);
    }
	
	@Override
	public void onSuccess(int requestId, String response) {
        ResponseData res;
		switch (requestId) {
            case REQUEST_ID_1:
                try {
                    CheckByIdRootRes responseData = new Gson().fromJson(response, CheckByIdRootRes.class);
                    initData(responseData.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Follow and unfollow replies take the same path. Re-requesting the detail after
            // success is what flips the label, because initData sets it from isFollowed.
            case REQUEST_ID_2:
                try {
                    res = new Gson().fromJson(response, ResponseData.class);
                    if ("success".equals(res.code)) {
                        BaseToast.success(this, res.message);
                        onRequest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_ID_3:
                try {
                    res = new Gson().fromJson(response, ResponseData.class);
                    if ("success".equals(res.code)) {
                        BaseToast.success(this, res.message);
                        onRequest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
			default:
				break;
		}
	}

	@Override
	public void onError(int requestId, Exception error) {
		// Only the detail request shows a failure toast. Follow and unfollow errors fall to
		// default and show nothing.
		switch (requestId) {
		case REQUEST_ID_1:
			try {
				BaseToast.showToast(this, "请求失败");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
	
            default:
                break;
		}
	}
	
}
