/*
 * Builds the personal settings screen: initView looks up the views, shows the app version name and
 * the current cache size, and wires two click handlers. Tapping rl_1 clears all cache and then
 * reads the size again, so the label matches what is left. The quit button opens a DialogSimple
 * confirmation. Its OK handler broadcasts a "logout" command through the shared ObserverService
 * and then closes this activity. initView must run after the content view is set, because every
 * lookup goes through findViewById.
 */
package com.elsario.ui.tab5;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.common.main.model.LoginModel;
import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.CleanCacheUtil;
import com.base.common.main.utils.NoDoubleClickUtils;
import com.base.common.main.utils.VersionUtil;
import com.elsario.R;
import com.elsario.ui.BaseActivity;
import com.elsario.ui.dialog.DialogSimple;

public class BaseSetPersonalActivity extends BaseActivity implements View.OnClickListener, ObserverService.ObserverListener {

    private LoginModel loginModel = LoginModel.getInstance();

    private Button quit_btn;

    private TextView tv_version, tv_cache;
    private View rl_1;

    public static BaseSetPersonalActivity personalActivity;

    public void initView() {

        quit_btn = (Button) findViewById(R.id.quit_btn);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        rl_1 = findViewById(R.id.rl_1);


        String str_version = VersionUtil.getAppVersionName(this);
        if (!"".equals(str_version)) {
        }
        tv_version.setText(str_version);

        String str_cache = CleanCacheUtil.getTotalCacheSize(this);
        tv_cache.setText(str_cache);

        rl_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clearing comes first and the size is read again afterwards; reading before
                // clearing would leave the old figure on screen.
                CleanCacheUtil.clearAllCache(BaseSetPersonalActivity.this);

                String str_cache = CleanCacheUtil.getTotalCacheSize(BaseSetPersonalActivity.this);
                tv_cache.setText(str_cache);
            }
        });

        quit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogSimple exit = new DialogSimple(BaseSetPersonalActivity.this);
                exit.setTitle(R.string.exit_title);
                exit.setSureTitle(R.string.exit);
                exit.setOkListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // A second tap caught by NoDoubleClickUtils returns early, so a fast
                        // double tap does not send "logout" twice or call finish twice.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        Intent i = new Intent();
                        // The command is sent with an empty Intent, so the "logout" action name is
                        // all it carries.
                        ObserverService.getInstance().sendCmd("logout", i);

                        finish();
                    }
                });
                exit.show();
                BaseActivity.ShowDialog(exit);
            }
        });
    }

    @Override
    public void onReviceObserver(String action, Intent param) {
    }

    @Override
    public void onClick(View arg0) {
    }

}
