/*
 * Displays a student record fetched from the server and routes each row to the edit screen.
 * onCreate builds the header and views, then sends one info request, and onSuccess parses the JSON
 * reply and fills the four text views. A tap opens UserEditActivity after writing the record and
 * the field type into static fields shared with the edit classes, since no extras are put on the
 * Intent. After a successful save the edit screen sends "UpdateUserInfo1", which this activity
 * receives through ObserverService and answers by requesting the record again.
 */
package com.elsario.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.common.main.data.request.UserInfoReq;
import com.base.common.main.data.response.UserInfoRootRes;
import com.base.common.main.service.ObserverService;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.elsario.ui.user.edit.UserEditBaseRequestActivity;
import com.third.view.BaseToast;
import com.third.view.HeaderLayout;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ObserverService.ObserverListener {

    public com.third.view.HeaderLayout header;
    TextView tv_childrenBirthday, tv_chineseName, tv_englishName, tv_sex;
    View rl_1, rl_2, rl_3, rl_4;

    /**
     * Tag passed to request and matched in onSuccess to recognize the info reply.
     */
    final int ID_REQUEST_1 = 1;
    /**
     * Null until the first successful reply; while null, row taps are ignored.
     */
    UserInfoRootRes.Data userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        initHeaderView();
        initView();
        onRequest();



        // Registered after the first request is sent; the key must match the one the edit screen
        // sends after saving.
        ObserverService.getInstance().registerObserver("UpdateUserInfo1", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so refresh commands stop reaching this
        // activity once it is destroyed.
        ObserverService.getInstance().unregisterObserver(this);
    }

    public void initHeaderView() {
        header = (com.third.view.HeaderLayout) findViewById(R.id.header);
        header.DisplayBtnLeft();
        header.setMiddleText("学生信息");
        header.setOnLeftBtnClickListener(new HeaderLayout.OnLeftBtnClickLisener() {
            @Override
            public void OnClick() {
                finish();
            }
        });
    }

    public void initView() {
        tv_childrenBirthday = (TextView) findViewById(R.id.tv_childrenBirthday);
        tv_chineseName = (TextView) findViewById(R.id.tv_chineseName);
        tv_englishName = (TextView) findViewById(R.id.tv_englishName);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        rl_1 = findViewById(R.id.rl_1);
        rl_2 = findViewById(R.id.rl_2);
        rl_3 = findViewById(R.id.rl_3);
        rl_4 = findViewById(R.id.rl_4);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Rows do nothing until data has loaded, because the edit screen finishes at once when its
        // static record is null.
        if (userData != null) {
            switch (viewId) {
                case R.id.rl_1:
                    // Each case differs only in the type constant; type and userData are statics
                    // declared on UserEditBaseViewActivity, reached here through subclasses, and
                    // must be set before startActivity because the edit screen reads them in
                    // onCreate.
                    Intent intent1 = new Intent(UserInfoActivity.this, UserEditActivity.class);
                    UserEditActivity.type = UserEditActivity.type_chineseName;
                    UserEditBaseRequestActivity.userData = userData;
                    startActivity(intent1);
                    break;
                case R.id.rl_2:
                    Intent intent2 = new Intent(UserInfoActivity.this, UserEditActivity.class);
                    UserEditActivity.type = UserEditActivity.type_englishName;
                    UserEditBaseRequestActivity.userData = userData;
                    startActivity(intent2);
                    break;
                case R.id.rl_3:
                    Intent intent3 = new Intent(UserInfoActivity.this, UserEditActivity.class);
                    UserEditActivity.type = UserEditActivity.type_sex;
                    UserEditBaseRequestActivity.userData = userData;
                    startActivity(intent3);
                    break;
                case R.id.rl_4:
                    Intent intent4 = new Intent(UserInfoActivity.this, UserEditActivity.class);
                    UserEditActivity.type = UserEditActivity.type_childrenBirthday;
                    UserEditBaseRequestActivity.userData = userData;
                    startActivity(intent4);
                    break;
            }
        }
    }

    public void onRequest() {
        UserInfoReq req = new UserInfoReq();
        request(ID_REQUEST_1, req);
    }

    @Override
    public void onSuccess(int requestId, String responseStr) {
        super.onSuccess(requestId, responseStr);

        DialogLoadingClose();

        switch (requestId) {
            case ID_REQUEST_1:
                UserInfoRootRes res = new Gson().fromJson(responseStr, UserInfoRootRes.class);
                // Only the code "success" updates userData and the views; any other code leaves
                // the previous values on screen and shows the server message.
                if ("success".equals(res.code)) {
                    userData = res.data;
                    tv_childrenBirthday.setText(userData.childrenBirthday);
                    tv_chineseName.setText(userData.chineseName);
                    tv_englishName.setText(userData.englishName);
                    // sex is a boolean: true is shown as "女" and false as "男", the same mapping
                    // the edit screen uses when displaying and when saving.
                    if (userData.sex) {
                        tv_sex.setText("女");
                    } else {
                        tv_sex.setText("男");
                    }
                } else {
                    BaseToast.showToast(UserInfoActivity.this, res.message);

                }
                break;
        }
    }

    @Override
    public void onError(int requestId, Exception error) {
        super.onError(requestId, error);
        // Any request failure shows the generic network string; the values on screen stay as they
        // were.
        BaseToast.showToast(UserInfoActivity.this, R.string.connet_net);

    }

    @Override
    public void onReviceObserver(String key, Intent intent) {
        // Other keys are ignored; a match re-sends the request so the views refresh from the
        // server.
        if ("UpdateUserInfo1".equals(key)) {
            onRequest();
        }
    }
}
