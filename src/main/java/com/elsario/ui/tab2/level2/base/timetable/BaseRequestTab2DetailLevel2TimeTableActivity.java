/*
 * Fetches a teacher's timetable and posts bookings, using the static ids that the caller sets
 * before this screen opens. onRequest and onRequestRefresh both fetch the arrangements for
 * mTeacherId, under different request ids. onSuccess handles either fetch id by parsing the
 * response and rebuilding both grids. A booking that comes back with the code "success" deducts
 * mBookList's size from the stored hours, sends three ObserverService commands and shows a dialog.
 * That dialog's button closes this screen and the stored all-teacher screen.
 */
package com.elsario.ui.tab2.level2.base.timetable;

import android.content.Intent;
import android.util.Log;

import com.base.common.main.data.response.LoginUserRes;
import com.base.common.main.model.LoginModel;
import com.base.common.main.service.ObserverService;
import com.google.gson.Gson;
import com.elsario.data.request.net91eglish.FindTeacherTimeArrangementReq;
import com.elsario.data.request.net91eglish.SaveTeacherTimeBookingReq;
import com.elsario.data.response.elsario.FindTeacherTimeArrangementRootRes;
import com.elsario.data.response.elsario.SaveTeacherTimeBookingRes;
import com.elsario.data.response.elsario.Teacher;
import com.elsario.ui.tab2.Tab2DetailAllTeacherActivity;
import com.third.alertview.AlertView;
import com.third.alertview.OnDismissListener;
import com.third.alertview.OnItemClickListener;
import com.third.view.BaseToast;

public class BaseRequestTab2DetailLevel2TimeTableActivity extends BaseTab2DetailLevel2TimeTableActivity implements OnItemClickListener, OnDismissListener{

    /**
     * The fetch requests read this field, which hides the same-named static in
     * BaseTab2DetailLevel2TimeTableActivity, so callers must set this one.
     */
    public static String mTeacherId = "";
    static public Teacher mTeacher = null;
    static public String mCourseId = "";
    static public String mTimeArrangementId = "";
    /**
     * Kept so the booking dialog's button can close that screen as well; it may be null.
     */
    static public Tab2DetailAllTeacherActivity mTab2DetailAllTeacherActivity = null;

    /**
     * The ids only need to be distinct, because onSuccess and onError switch on them to tell the
     * fetch, the refresh and the booking apart.
     */
    final int REQUEST_ID_1 = 0x01;
    final int REQUEST_ID_2 = 0x21;
    final int REQUEST_ID_BOOK = 0x02;


    @Override
    public void onRequest() {
        // The parent sets the loading view's status, so initRefreshView must already have run and
        // assigned loadingView.
        super.onRequest();
        FindTeacherTimeArrangementReq requestData = new FindTeacherTimeArrangementReq();
        requestData.teacherId = mTeacherId + "";
        get(REQUEST_ID_1, requestData);
    }


    @Override
    public void onRequestRefresh(){
        super.onRequestRefresh();
        FindTeacherTimeArrangementReq requestData = new FindTeacherTimeArrangementReq();
        requestData.teacherId = mTeacherId + "";
        get(REQUEST_ID_2, requestData);
    }

    public void onRequestBook() {
        SaveTeacherTimeBookingReq requestData = new SaveTeacherTimeBookingReq();
        requestData.courseId = mCourseId + "";
        requestData.timeArrangementId = mTimeArrangementId + "";
        // The result comes back under REQUEST_ID_BOOK; mBookList is not cleared here.
        post(REQUEST_ID_BOOK, requestData);
    }

    @Override
    public void onSuccess(int requestId, String responseStr) {
        // Runs for every request id, the booking included, and ends both the pull-to-refresh and
        // the loading status.
        onRefreshFinsh();
        switch (requestId) {
            case REQUEST_ID_1:
                try {
                    Log.v("JSON", "Adapter " + responseStr);
                    // If the JSON is malformed or data is missing, the exception is caught and the
                    // grids stay as they were.
                    FindTeacherTimeArrangementRootRes res = new Gson().fromJson(responseStr, FindTeacherTimeArrangementRootRes.class);
                    mGridTitleList = res.data;
                    initGridTitleView();
                    initGridView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_ID_BOOK:
                try {
                    SaveTeacherTimeBookingRes res = new Gson().fromJson(responseStr, SaveTeacherTimeBookingRes.class);
                    if ("success".equals(res.getCode())) {
                        // The booked slots come off the stored hours here, not when they are tapped.
                        LoginUserRes user = LoginModel.getInstance().getLoginModel(this);
                        // For example, 10 stored hours and 3 entries in mBookList store 7.
                        user.setMainCourseHours(user.mainCourseHours - mBookList.size());
                        LoginModel.getInstance().setLoginModel(this, user);
                        // Each command goes out with an empty Intent to whatever ObserverService
                        // listeners are registered under that name.
                        ObserverService.getInstance().sendCmd("BookFinish1", new Intent());
                        ObserverService.getInstance().sendCmd("BookFinish2", new Intent());
                        ObserverService.getInstance().sendCmd("BookFinish3", new Intent());
                        // The dialog's only button is delivered to onItemClick.
                        alertShow2();
                    } else {
                        // On any code other than "success", the server's message is shown and the
                        // stored hours stay unchanged.
                        BaseToast.showToast(this, res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_ID_2:
                try {
                    FindTeacherTimeArrangementRootRes res = new Gson().fromJson(responseStr, FindTeacherTimeArrangementRootRes.class);
                    mGridTitleList = res.data;
                    initGridTitleView();
                    initGridView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void alertShow2() {
        // This activity is passed as both the item-click and the dismiss listener.
        AlertView mAlertViewExt = new AlertView("提示", "预约成功", null, new String[]{
                "确定"}, null, this, AlertView.Style.Alert, this);
        mAlertViewExt.show();
    }


    @Override
    public void onError(int requestId, Exception e) {
        onRefreshFinsh();
        switch (requestId) {
            case REQUEST_ID_1:
                try {
                    BaseToast.showToast(this, "课程列表请求失败");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case REQUEST_ID_BOOK:
                try {
                    BaseToast.error(this, "预约失败");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case REQUEST_ID_2:
                try {
                    BaseToast.showToast(this, "课程列表请求失败");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onItemClick(Object o, int position) {
        // The static reference may never have been set, hence the null check before finishing it.
        if (mTab2DetailAllTeacherActivity != null) {
            mTab2DetailAllTeacherActivity.finish();
        }
        finish();
    }

    /**
     * A dismissal alone does nothing; only onItemClick closes the screens.
     */
    @Override
    public void onDismiss(Object o) {
    }
}
