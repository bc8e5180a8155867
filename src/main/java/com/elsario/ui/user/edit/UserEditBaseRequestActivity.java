/*
 * Sends the edited student record to the server and reports the outcome. onRequest, reached from
 * the done button in the view class, shows the loading dialog and builds an UpdateChildrenInfoReq
 * from the form getters plus unchanged userData fields. On a "success" code the screen sends
 * refresh keys through ObserverService and closes; otherwise the server message is shown, and
 * request errors show the network string.
 */
package com.elsario.ui.user.edit;

import com.base.common.main.data.ResponseData;
import com.base.common.main.service.ObserverService;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.UpdateChildrenInfoReq;
import com.third.view.BaseToast;

public class UserEditBaseRequestActivity extends UserEditBaseViewActivity {

    final int ID_REQUEST_1 = 1;


    @Override
    public void onRequest() {
        showLoading();

        // All four editable fields are sent whichever row is shown, since hidden rows still hold
        // the values loaded from userData. The remaining fields are copied from userData unchanged.
        UpdateChildrenInfoReq req = new UpdateChildrenInfoReq();
        req.childrenBirthday = getChildrenBirthday();
        req.studentId = userData.studentId;
        req.chineseName = getChineseName();
        req.englishName = getEnglishName();
        req.avatar = userData.avatar;
        // getSex already returns "true" or "false"; appending "" keeps the request fields as
        // strings, and defaulted is turned into text the same way.
        req.sex = getSex()+"";
        req.defaulted = userData.defaulted+"";
        req.id = userData.id;
        request(ID_REQUEST_1, req);
    }

    public void doRegister() {

        onRequest();
    }


    @Override
    public void onSuccess(int requestId, String responseStr) {
        super.onSuccess(requestId, responseStr);

        // The loading dialog is hidden before the reply is examined, so it closes on both
        // outcomes.
        hideLoading();

        switch (requestId) {
            case ID_REQUEST_1:
                ResponseData responseData = new Gson().fromJson(responseStr, ResponseData.class);
                if ("success".equals(responseData.getCode())) {
                    BaseToast.showToastSuccess(UserEditBaseRequestActivity.this, "修改成功");

                    // UserInfoActivity reloads on "UpdateUserInfo1"; the other keys go to whatever
                    // observers registered them.
                    ObserverService.getInstance().sendCmd("UpdateUserInfo1", null);
                    ObserverService.getInstance().sendCmd("UpdateUserInfo3", null);
                    ObserverService.getInstance().sendCmd("UpdateUserInfo4", null);
                    ObserverService.getInstance().sendCmd("Tab5Click", null);
                    finish();
                } else {
                    BaseToast.showToast(UserEditBaseRequestActivity.this, responseData.getMessage());

                }
                break;
        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        super.onError(requestId, error);
        hideLoading();
        BaseToast.showToast(UserEditBaseRequestActivity.this, R.string.connet_net);

    }


}
