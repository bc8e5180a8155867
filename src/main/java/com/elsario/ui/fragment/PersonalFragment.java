/*
 * Personal settings screen. It inflates its own menu layout, wires each row to a dialog, an
 * activity or an update check, and loads the user's name from the server. onCreateView must call
 * super first, because the base class creates the httpService that onRequest and initUpdateDot
 * use. initMenu must bind the views before the user-info response can set the username. The exit
 * and logout dialogs broadcast commands through ObserverService and then finish the host activity,
 * and a "PersonalRefresh" command runs the user-info request again.
 */
package com.elsario.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.main.data.Json;
import com.base.common.main.model.LoginModel;
import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.NoDoubleClickUtils;
import com.base.common.main.utils.VersionUtil;
import com.elsario.R;
import com.elsario.data.request.net91eglish.GetUserInfoReq;
import com.elsario.data.response.elsario.GetUserInfoRes;
import com.elsario.ui.ModifyPwdActivity;
import com.elsario.ui.StatementActivity;
import com.elsario.ui.dialog.DialogSimple;
import com.elsario.ui.personal.AgreementActivity;
import com.elsario.ui.personal.CopyRightActivity;
import com.elsario.ui.personal.VersionActivity;

public class PersonalFragment extends PersonalUpdateVersionFragment implements View.OnClickListener,
        com.base.common.main.service.ObserverService.ObserverListener {
    public static boolean isshow = false;
    private View view;
    private TextView factory_name;
    private Button quit_btn;
    private TextView username, tv_version;
    public static PersonalFragment personalFragment;
    private LoginModel loginModel = LoginModel.getInstance();
    public static boolean dialogshow = false;
    /**
     * The id that onRequest sends and that the onSuccess switch matches to read the user name.
     */
    final int REQUEST_ID_1 = 1;

    /**
     * Creates the instance on the first call and returns that same instance on every later call,
     * until onDestroy lets it go.
     */
    public static PersonalFragment getInstance() {
        if (personalFragment == null) {
            personalFragment = new PersonalFragment();
        }
        return personalFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment returns this layout instead of the tab layout the base class inflated.
        view = inflater.inflate(R.layout.fragment_personal, container, false);
        initMenu();
        // Points callbacks back at this instance, so responses reach this class's onSuccess.
        httpService.setHttpListener(this);
        onRequest();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static no longer holds this fragment's views, and through them its finished host.
        if (personalFragment == this) {
            personalFragment = null;
        }
    }

    /**
     * 初始化菜单项
     */
    private void initMenu() {
        quit_btn = (Button) view.findViewById(R.id.quit_btn);
        username = (TextView) view.findViewById(R.id.username);
        factory_name = (TextView) view.findViewById(R.id.factory_name);
        // 版本信息
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        String str_version = VersionUtil.getAppVersionName(getActivity());
        // An empty version name leaves the label empty. Otherwise a name such as "2.3" is shown as
        // "(v2.3)".
        if (!"".equals(str_version)) {
            str_version = "(v" + str_version + ")";
        }
        tv_version.setText(str_version);

        // The quit button calls exit(), which this class overrides, so it broadcasts only
        // "appexit" and not the parent's two commands.
        quit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        // 修改密码
        RelativeLayout pwd = (RelativeLayout) view.findViewById(R.id.pwd);
        pwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ModifyPwdActivity.class);
                startActivity(intent);
            }
        });

        // 退出用户
        RelativeLayout logout = (RelativeLayout) view.findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DialogSimple exit = new DialogSimple(getActivity());
                exit.setTitle(R.string.logout_user);
                exit.setSureTitle(R.string.logout);
                exit.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // NoDoubleClickUtils filters out a quick second tap, so a double tap sends
                        // one logout command and finishes the activity once.
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent();
                            ObserverService.getInstance().sendCmd("logout",
                                    intent);
                            getActivity().finish();
                        }
                    }
                });
                exit.show();
                // Widens the dialog, which is already showing, to the full display width.
                ShowDialog(exit);
            }
        });
        // 检查版本更新并且下载
        RelativeLayout update = (RelativeLayout) view.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same double-tap filter applies here, so one tap starts one version check
                // with its spinner.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getVersion();
                }
            }
        });

        RelativeLayout imgp = (RelativeLayout) view.findViewById(R.id.imgp);
        imgp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 有待开发。。。
            }
        });

        // 免责声明
        RelativeLayout disclaimer = (RelativeLayout) view.findViewById(R.id.disclaimer);
        disclaimer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatementActivity.class);
                startActivity(intent);
            }
        });

        // 版本信息
        RelativeLayout version = (RelativeLayout) view.findViewById(R.id.version);
        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VersionActivity.class);
                startActivity(intent);
            }
        });

        // 版权声明
        RelativeLayout copyright = (RelativeLayout) view.findViewById(R.id.copyright);
        copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CopyRightActivity.class);
                startActivity(intent);
            }
        });

        // 用户协议&免责声明
        RelativeLayout agreement = (RelativeLayout) view.findViewById(R.id.agreement);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                startActivity(intent);
            }
        });

        // Runs last, after every view is bound. It starts a separate version request that only
        // switches the update dot on or off.
        initUpdateDot(view);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void exit() {
        DialogSimple exit = new DialogSimple(getActivity());
        exit.setTitle(R.string.exit_title);
        exit.setSureTitle(R.string.exit);
        exit.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ObserverService.getInstance().sendCmd("appexit", intent);
                getActivity().finish();
            }
        });
        exit.show();
        ShowDialog(exit);
    }

    @Override
    public void ShowDialog(Dialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        WindowManager wm = getActivity().getWindowManager();
        Display d = wm.getDefaultDisplay();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onReviceObserver(String cmd, Intent intent) {
        // Other commands are ignored. "PersonalRefresh" fetches the user info again, so the name
        // label updates.
        if ("PersonalRefresh".equals(cmd)) {
            onRequest();
        }
    }

    private void onRequest() {
        // Sent when the view is created and on each "PersonalRefresh" command. The reply arrives
        // in onSuccess under REQUEST_ID_1.
        GetUserInfoReq requestData = new GetUserInfoReq();
        request(REQUEST_ID_1, requestData);
    }

    @Override
    public void onSuccess(int requestId, String result) {
        // The parent's handler runs first and receives the same requestId and result.
        super.onSuccess(requestId, result);
        switch (requestId) {
            case REQUEST_ID_1:
                // Parses the body as a Json wrapper and puts the ygmc field of its data into the
                // username label.
                Json<GetUserInfoRes> json = Json.fromJson(result,
                        GetUserInfoRes.class);
                GetUserInfoRes data = json.getData();
                username.setText(data.ygmc);
                break;
        }
    }
}
