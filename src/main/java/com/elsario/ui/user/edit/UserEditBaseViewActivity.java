/*
 * Builds the single-field edit form and the helpers the request subclass relies on. initView fills
 * all four fields from userData, wires the sex picker, date picker and done button, then shows
 * only the row chosen by type. The getters read the current field text for the save request, and
 * showLoading and hideLoading manage one LoadingDialog reference shared across calls.
 */
package com.elsario.ui.user.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.common.main.data.response.UserInfoRootRes;
import com.elsario.R;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.user.edit.dialog.SexChoiceActivity;
import com.third.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit form for one student field. Callers set the static userData (the record to edit) and type
 * (1 to 4) before starting. With userData null (the process was restarted since) initView closes
 * the screen.
 */
public class UserEditBaseViewActivity extends SexChoiceActivity implements View.OnClickListener {

    public HeaderLayout header;
    TextView tv_sex;
    EditText tv_chineseName,tv_englishName;
    TextView tv_childrenBirthday;

    View ll_1,ll_2,ll_3,ll_4;
    Button btn_done;


    public static UserInfoRootRes.Data userData = null;

    public static final int type_chineseName = 1;
    public static final int type_englishName = 2;
    public static final int type_sex = 3;
    public static final int type_childrenBirthday = 4;
    /**
     * 0 matches no case in initView, so no row is made visible there until a caller sets a value
     * from 1 to 4.
     */
    public static int type = 0;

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
        if (userData == null) {
            finish();
            return;
        }
        tv_childrenBirthday = (TextView) findViewById(R.id.tv_childrenBirthday);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_chineseName = (EditText) findViewById(R.id.tv_chineseName);
        tv_englishName = (EditText) findViewById(R.id.tv_englishName);

        tv_childrenBirthday.setText(userData.childrenBirthday);
        tv_chineseName.setText(userData.chineseName);
        tv_englishName.setText(userData.englishName);
        if(userData.sex){
            tv_sex.setText("女");
        }else{
            tv_sex.setText("男");
        }

        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        ll_4 = findViewById(R.id.ll_4);


        btn_done = (Button)findViewById(R.id.btn_done);

        tv_sex.setOnClickListener(this);
        // This listener is replaced by the one initTextViewDialog installs below, since a view
        // holds one click listener, so date taps open the picker rather than reaching onClick.
        tv_childrenBirthday.setOnClickListener(this);

        btn_done.setOnClickListener(this);



        initTextViewDialog(tv_childrenBirthday);

        // Every field is filled above, but only the row for type is made visible here.
        switch (type){
            case type_chineseName:
                ll_1.setVisibility(View.VISIBLE);
                break;
            case type_englishName:
                ll_2.setVisibility(View.VISIBLE);
                break;
            case type_sex:
                ll_3.setVisibility(View.VISIBLE);
                break;
            case type_childrenBirthday:
                ll_4.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_done:
                // Empty in this class; UserEditBaseRequestActivity overrides it to send the save
                // request.
                onRequest();
            break;
            case R.id.tv_sex:
                // Order fixes the list positions: 男 first, 女 second; the chosen string is written
                // straight into tv_sex.
                List<String> data = new ArrayList<String>();
                data.add("男");
                data.add("女");
                openChoiceDialog(data, tv_sex);
                break;

        }
    }

    public void onRequest(){

    }

    public String getChildrenBirthday() {
        String r = null;
        // Returns null instead of throwing when the field is missing, for example after initView
        // finished early and left the views unassigned.
        try {
            r = tv_childrenBirthday.getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }
    public String getEnglishName(){
        String r = null;
        try {
            r = tv_englishName.getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }
    public String getChineseName(){
        String r = null;
        try {
            r = tv_chineseName.getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }
    public String getSex(){
        // Anything other than "女", including an empty field, maps to "false", mirroring how
        // initView displays the boolean.
        if("女".equals(tv_sex.getText().toString())){
            return "true";
        }
        return "false";
    }


    private LoadingDialog loading;

    public void showLoading() {
        // Each call creates a new dialog and overwrites the reference, so hideLoading cancels only
        // the latest one.
        loading = new LoadingDialog(this);
        loading.show();
    }

    public void hideLoading() {

        // Does nothing if showLoading was never called.
        if (loading != null) {
            loading.cancel();
        }
    }


    public void toMainActivity() {
        finish();
    }

    public void showFailedError() {
    }

}
