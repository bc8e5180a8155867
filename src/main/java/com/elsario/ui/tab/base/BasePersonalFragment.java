package com.elsario.ui.tab.base;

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

import com.base.common.main.data.request.ServiceQueryRyByBhReq;
import com.base.common.main.data.response.ServiceQueryRyByBhRes;
import com.base.common.main.model.LoginModel;
import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.NoDoubleClickUtils;
import com.base.common.main.utils.VersionUtil;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.ModifyPwdActivity;
import com.elsario.ui.StatementActivity;
import com.elsario.ui.dialog.DialogSimple;
import com.elsario.ui.fragment.PersonalUpdateVersionFragment;
import com.elsario.ui.personal.AgreementActivity;
import com.elsario.ui.personal.CopyRightActivity;
import com.elsario.ui.personal.VersionActivity;

import java.util.List;

public class BasePersonalFragment extends PersonalUpdateVersionFragment implements
        View.OnClickListener, ObserverService.ObserverListener {
    public static boolean isshow = false;
    public static boolean dialogshow;
    public static BasePersonalFragment personalFragment;
    private Button quit_btn;
    private TextView username;
    private TextView factory_name;
    private View view;
    private LoginModel loginModel = LoginModel.getInstance();
    private TextView tv_version;

    /**
     * Tags the user query so that onSuccess parses only replies with this ID; other replies get
     * only the superclass handling.
     */
    private static int REQUESTID_PERSONAL = 2;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view returned by the superclass is not used; the layout inflated on the next line is
        // what this fragment returns.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Must come after the inflate, since initMenu finds every widget through view.
        initMenu();
        httpService.setHttpListener(this);
        // onReviceObserver acts only on this command type, so registering under any other name
        // would stop the refresh.
        ObserverService.getInstance().registerObserver("PersonalRefresh", this);

        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initMenu() {

        quit_btn = (Button) view.findViewById(R.id.quit_btn);
        username = (TextView) view.findViewById(R.id.username);
        factory_name = (TextView) view.findViewById(R.id.factory_name);
        factory_name.setText(LoginModel.getInstance().getName(getActivity()));

        tv_version = (TextView) view.findViewById(R.id.tv_version);

        String str_version = VersionUtil.getAppVersionName(getActivity());
        // An empty version name is shown as is; otherwise it is wrapped, so "1.2" becomes
        // "(v1.2)".
        if (!"".equals(str_version)) {
            str_version = "(v" + str_version + ")";
        }

        tv_version.setText(str_version);

        quit_btn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        });

        RelativeLayout pwd = (RelativeLayout) view.findViewById(R.id.pwd);
        pwd.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ModifyPwdActivity.class);
                startActivity(intent);
            }
        });

        RelativeLayout logout = (RelativeLayout) view
                .findViewById(R.id.logout);
        logout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final DialogSimple exit = new DialogSimple(getActivity());
                exit.setTitle(R.string.logout_user);
                exit.setSureTitle(R.string.logout);
                exit.setOkListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are ignored. A counted tap broadcasts "exit" and then
                        // "appexit" with the same empty Intent, and then ends the process with
                        // System.exit(0).
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent();
                            ObserverService.getInstance().sendCmd("exit", intent);
                            ObserverService.getInstance().sendCmd("appexit", intent);
                            System.exit(0);
                        }
                    }
                });
                exit.show();
                // The dialog is shown first, and then ShowDialog widens its window to the display
                // width.
                ShowDialog(exit);
            }
        });
        RelativeLayout update = (RelativeLayout) view.findViewById(R.id.update);
        update.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applies the same repeat-tap guard as logout; getVersion comes from the
                // superclass.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getVersion();
                }
            }
        });
        RelativeLayout imgp = (RelativeLayout) view.findViewById(R.id.imgp);
        imgp.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

            }
        });


        RelativeLayout disclaimer = (RelativeLayout) view.findViewById(R.id.disclaimer);
        disclaimer.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StatementActivity.class);
                startActivity(intent);
            }
        });

        RelativeLayout version = (RelativeLayout) view.findViewById(R.id.version);
        version.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VersionActivity.class);
                startActivity(intent);
            }
        });

        RelativeLayout copyright = (RelativeLayout) view.findViewById(R.id.copyright);
        copyright.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CopyRightActivity.class);
                startActivity(intent);
            }
        });

        RelativeLayout agreement = (RelativeLayout) view.findViewById(R.id.agreement);
        agreement.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                startActivity(intent);
            }
        });

        // initUpdateDot is inherited and is given the inflated layout.
        initUpdateDot(view);
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    public void ShowDialog(Dialog dialog) {
        // Only the width in the window's current attributes is changed, set to the default
        // display's full width; the height and other attributes keep their values.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        WindowManager m = this.getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onReviceObserver(String type, Intent data) {
        // Any other command type is ignored.
        if ("PersonalRefresh".equals(type)) {
            onRequest();
        }
    }

    private void onRequest() {
        ServiceQueryRyByBhReq req = new ServiceQueryRyByBhReq();
        String account = LoginModel.getInstance().getAccount(getActivity());

        req.setAccount(account);
        // Tagged with REQUESTID_PERSONAL so that onSuccess can pick this reply out.
        request(REQUESTID_PERSONAL, req);
    }

    @Override
    public void onSuccess(int requestID, String response) {
        // The superclass handles every reply first, whatever its ID.
        super.onSuccess(requestID, response);
        // Any exception from parsing or from the lookups below is caught and printed, and the
        // screen stays as it was.
        try {
            if (REQUESTID_PERSONAL == requestID) {
                ServiceQueryRyByBhRes r = new Gson().fromJson(response, ServiceQueryRyByBhRes.class);
                // Each level is null-checked, so a reply missing data, rows or the name leaves
                // username unchanged. For example, an empty rows list skips the update. Only the
                // first row is used, even when several come back.
                if (r != null && r.data != null) {
                    List<ServiceQueryRyByBhRes.RowsModel> rows = r.data.getRows();
                    if (rows != null && rows.size() > 0) {
                        ServiceQueryRyByBhRes.RowsModel u = rows.get(0);
                        if (u != null && u.xm != null)
                            username.setText(u.xm);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
