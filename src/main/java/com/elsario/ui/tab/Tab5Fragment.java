/*
 * Profile tab that shows the avatar, name, and main and minor course hours from the stored login,
 * then refreshes them through requests inherited from its base. initInfoView shows both counts
 * from student info and saves them into the login. initChildInfoView does the same for the name,
 * so the next initView starts from the latest values. Four rows open the about screen, a call
 * confirmation, followed teachers and settings, and one onClick dispatches them all.
 * ObserverService events decide which of onRequestStudentInfo and onRequest run again.
 */
package com.elsario.ui.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.main.data.response.LoginUserRes;
import com.base.common.main.data.response.UserInfoRootRes;
import com.base.common.main.model.LoginModel;
import com.base.common.main.service.ObserverService;
import com.elsario.R;
import com.elsario.data.response.elsario.StudentInfoRes;
import com.elsario.ui.MainActivity;
import com.elsario.ui.dialog.DialogSimple;
import com.elsario.ui.personal.AboutUsActivity;
import com.elsario.ui.personal.SetActivity;
import com.elsario.ui.tab.base.BaseTab5Fragment;
import com.elsario.ui.tab5.GetFollowedTeachersActivity;
import com.elsario.ui.user.UserEditActivity;
import com.elsario.ui.user.UserInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Tab5Fragment extends BaseTab5Fragment implements View.OnClickListener,
        ObserverService.ObserverListener {

    public static Tab5Fragment mFragment;

    /**
     * Creates the single shared tab on the first call and returns it on every later call.
     */
    public static Tab5Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab5Fragment();
        }
        return mFragment;
    }

    /**
     * These views are bound in initView and initItemView, and initInfoView rewrites both hour
     * counts.
     */
    View      ll_member;
    ImageView iv_avatar;
    TextView  tv_name;
    TextView  tv_mainCourseHours;
    TextView  tv_minorCourseHours;
    View      rl_1;
    View      rl_2;
    View      rl_3;
    View      rl_4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_tab5, container, false);
        // initView must run before the requests below, since their results write to the views it
        // binds.
        initView(view);
        initItemView(view);
        ObserverService.getInstance().registerObserver("BookFinish3", this);
        ObserverService.getInstance().registerObserver("Tab5Click", this);
        ObserverService.getInstance().registerObserver("UpdateUserInfo3", this);
        // The first "Tab5Click" is sent before this view exists, so the hours are asked for here.
        onRequestStudentInfo();
        return view;
    }

    public void initView(View view) {

        // This assumes a stored login exists, since its fields are read with no null check.
        LoginUserRes loginUser = LoginModel.getInstance().getLoginModel(getActivity());
        ll_member = view.findViewById(R.id.ll_member);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_mainCourseHours = (TextView) view.findViewById(R.id.tv_mainCourseHours);
        tv_minorCourseHours = (TextView) view.findViewById(R.id.tv_minorCourseHours);

        ImageLoader.getInstance().displayImage(loginUser.avatar, iv_avatar);

        tv_name.setText(loginUser.name);
        // Concatenating "" turns the count into text, so 12 is shown as "12".
        tv_mainCourseHours.setText(loginUser.mainCourseHours + "");
        // A null count is shown as 0, the layout's own default.
        tv_minorCourseHours.setText((loginUser.minorCourseHours != null ? loginUser.minorCourseHours
                : 0) + "");

        // Tapping the member header opens the user info screen through the host activity.
        ll_member.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void initInfoView(StudentInfoRes.Data data) {
        tv_mainCourseHours.setText(data.mainCourseHours + "");
        // Same conversion as in initView: a null minor count is displayed as 0.
        tv_minorCourseHours.setText((data.minorCourseHours != null ? data.minorCourseHours : 0)
                + "");
        // Both counts are written back to the stored login, so the next initView starts from them.
        LoginUserRes user = LoginModel.getInstance().getLoginModel(getActivity());
        user.setMainCourseHours(data.mainCourseHours);
        // The minor count is stored as received, null included; the 0 above is only for display.
        user.minorCourseHours = data.minorCourseHours;
        LoginModel.getInstance().setLoginModel(getActivity(), user);
    }

    @Override
    public void initChildInfoView(UserInfoRootRes.Data data) {
        // Both the shown name and the stored login name are taken from chineseName.
        tv_name.setText(data.chineseName);
        LoginUserRes user = LoginModel.getInstance().getLoginModel(getActivity());
        user.setName(data.chineseName);
        LoginModel.getInstance().setLoginModel(getActivity(), user);
    }

    /**
     * All four rows share this fragment as their listener, so onClick must tell them apart by view
     * id.
     */
    public void initItemView(View view) {
        rl_1 = view.findViewById(R.id.rl_1);
        rl_2 = view.findViewById(R.id.rl_2);
        rl_3 = view.findViewById(R.id.rl_3);
        rl_4 = view.findViewById(R.id.rl_4);

        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views other than the four rows fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.rl_1:
                Intent intent1 = new Intent(getActivity(), AboutUsActivity.class);
                UserEditActivity.type = 1;
                startActivity(intent1);
                break;
            case R.id.rl_2:
                // Tapping the row does not place the call; the call only starts from the dialog's
                // OK listener.
                DialogSimple exit = new DialogSimple(getActivity());
                exit.setTitle("是否拨打电话");
                exit.setSureTitle("确定");
                exit.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials at once without showing the dialer, and on Android
                        // this needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                });
                exit.show();
                MainActivity.ShowDialog(exit);
                break;
            case R.id.rl_3:
                Intent intent = new Intent(getActivity(), GetFollowedTeachersActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_4:
                Intent intent2 = new Intent(getActivity(), SetActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * By type, "Tab5Click" runs onRequestStudentInfo and then onRequest, "BookFinish3" runs only
     * onRequestStudentInfo, and "UpdateUserInfo3" runs only onRequest. Other types do nothing, and
     * the intent is unused.
     */
    @Override
    public void onReviceObserver(String type, Intent intent) {
        if ("BookFinish3".equals(type) || "Tab5Click".equals(type)) {
            onRequestStudentInfo();
        }
        if ("Tab5Click".equals(type)) {
            onRequest();
        }
        if ("UpdateUserInfo3".equals(type)) {
            onRequest();
        }
    }

}
