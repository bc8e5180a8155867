/*
 * Main tabbed screen with five fragments switched by a bottom bar, built on top of the inherited
 * update check and logout handling. onCreate runs the inherited setup first, then registers a
 * download-complete receiver, creates its own HttpService, records the display for ShowDialog,
 * binds the tab views and shows tab 0. Tab taps and the JumpTab2Click command set index and call
 * setCurrentFragment, which hides the current fragment, adds the target on first use, shows it and
 * restyles the bar. gotoLogin and onDestroy clear login state, and onDestroy also clears several
 * static fields.
 */
package com.elsario.ui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.consts.Constants;
import com.base.common.main.http.HttpService;
import com.base.common.main.model.LoginModel;
import com.base.common.main.service.DownLoadReceiver;
import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.ColorUtil;
import com.framework.core.http.HttpListener;
import com.igexin.sdk.PushManager;
import com.elsario.R;
import com.elsario.ui.dialog.DialogSimple;
import com.elsario.ui.login.LoginActivity;
import com.elsario.ui.tab.Tab1Fragment;
import com.elsario.ui.tab.Tab2Fragment;
import com.elsario.ui.tab.Tab3Fragment;
import com.elsario.ui.tab.Tab4Fragment;
import com.elsario.ui.tab.Tab5Fragment;

public class MainActivity extends BaseMainUpdateVersionV2Activity implements HttpListener {

    /**
     * Hides the inherited httpService, so getVersion in the superclass still sends through the
     * inherited one, not this instance.
     */
    protected HttpService httpService;
    /**
     * Tab currently shown; starts at 0 to match tab1Fragment added by setDefaultFragment.
     */
    private int currentTabIndex;
    /**
     * Requested tab, 0 to 4; setCurrentFragment acts only when it differs from currentTabIndex.
     */
    public int index = 0;

    /**
     * Selected and normal icons by tab position, in the same order as fragments and tab_titles.
     */
    private int[] pics = {R.drawable.icon_tab1_pressed, R.drawable.icon_tab2_pressed, R.drawable.icon_tab3_pressed, R.drawable.icon_tab4_pressed, R.drawable.icon_tab5_pressed};
    private int[] pics_normal = {R.drawable.icon_tab1_normal, R.drawable.icon_tab2_normal, R.drawable.icon_tab3_normal, R.drawable.icon_tab4_normal, R.drawable.icon_tab5_normal};
    private ImageView[] tab_selector_imgs;
    private TextView[] tab_selector_tvs;
    private ImageView tab_selector_img1;
    private ImageView tab_selector_img2;
    private ImageView tab_selector_img3;
    private ImageView tab_selector_img4;
    private ImageView tab_selector_img5;
    private TextView tab_tv_1;
    private TextView tab_tv_2;
    private TextView tab_tv_3;
    private TextView tab_tv_4;
    private TextView tab_tv_5;

    private Tab1Fragment tab1Fragment;
    private Tab2Fragment tab2Fragment;
    private Tab3Fragment tab3Fragment;
    private Tab4Fragment tab4Fragment;
    private Tab5Fragment tab5Fragment;
    private Fragment[] fragments;

    private WindowManager.LayoutParams lp;
    public static LinearLayout bottom;
    /**
     * These static views hold this activity's views. onDestroy clears title_middle_txt, bottom and
     * mContext; refresh and username are never set.
     */
    public static TextView title_middle_txt;

    private String[] tab_titles = {"首页", "约课", "待修课", "已上课程", "我的"};

    DownLoadReceiver downReceiver;
    private LoginModel loginModel = LoginModel.getInstance();

    public static boolean isshow = false;

    public static Context mContext;
    public static ImageView refresh;
    public static TextView username;

    String apkUrl;
    float version_server;

	@Override
	public void setCurrentFragment(int index){
		this.index = index;
		setCurrentFragment();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; super.onCreate has already
        // started the version request by this point.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        this.downReceiver = new DownLoadReceiver();
        // Unregistered in onDestroy.
        this.registerReceiver(this.downReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        mContext = this;
        httpService = new HttpService(this,false);
        httpService.setHttpListener(this);
        // Sets MainActivity's own static display, which hides the one in
        // BaseMainUpdateVersionV2Activity; ShowDialog reads it.
        display = getWindowManager().getDefaultDisplay();

        initView();
        initData();
    }

    /**
     * 初始化Fragment并显示默认页
     */
    private void initData() {
        initfragment();
        setDefaultFragment();
    }

    /**
     * 设置默认Fragment
     */
    private void setDefaultFragment() {
        // Only tab 1 is added now; the others are added on their first switch in
        // setCurrentFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.tab_content, tab1Fragment).show(tab1Fragment).commit();
        setTabBg();
    }

    private void initfragment() {
        tab1Fragment = Tab1Fragment.getInstance();
        tab2Fragment = Tab2Fragment.getInstance();
        tab3Fragment = Tab3Fragment.getInstance();
        tab4Fragment = Tab4Fragment.getInstance();
        tab5Fragment = Tab5Fragment.getInstance();
        // Positions must match tab indexes 0 to 4 used by setTabBg and setCurrentFragment.
        fragments = new Fragment[]{tab1Fragment, tab2Fragment, tab3Fragment, tab4Fragment, tab5Fragment};
    }

    /**
     * 初始化View
     */
    private void initView() {
        title_middle_txt = (TextView) findViewById(R.id.title_middle_txts);
        bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tab_selector_img1 = (ImageView) findViewById(R.id.tab_iv_1);
        tab_selector_img2 = (ImageView) findViewById(R.id.tab_iv_2);
        tab_selector_img3 = (ImageView) findViewById(R.id.tab_iv_3);
        tab_selector_img4 = (ImageView) findViewById(R.id.tab_iv_4);
        tab_selector_img5 = (ImageView) findViewById(R.id.tab_iv_5);
        tab_tv_1 = (TextView) findViewById(R.id.tab_tv_1);
        tab_tv_2 = (TextView) findViewById(R.id.tab_tv_2);
        tab_tv_3 = (TextView) findViewById(R.id.tab_tv_3);
        tab_tv_4 = (TextView) findViewById(R.id.tab_tv_4);
        tab_tv_5 = (TextView) findViewById(R.id.tab_tv_5);
        tab_tv_1.setText(tab_titles[0]);
        tab_tv_2.setText(tab_titles[1]);
        tab_tv_3.setText(tab_titles[2]);
        tab_tv_4.setText(tab_titles[3]);
        tab_tv_5.setText(tab_titles[4]);
        tab_selector_imgs = new ImageView[]{tab_selector_img1, tab_selector_img2, tab_selector_img3, tab_selector_img4,tab_selector_img5};
        tab_selector_tvs = new TextView[]{tab_tv_1, tab_tv_2, tab_tv_3, tab_tv_4, tab_tv_5};
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is consumed and opens the exit confirmation; other keys return false without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            handled = true;
        }
        return handled;
    }

    public void exit() {
        DialogSimple exit = new DialogSimple(this);
        exit.setTitle(R.string.exit_title);
        exit.setSureTitle(R.string.exit);
        exit.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only finishes this activity.
                finish();
            }
        });
        exit.show();
        // Stretches the shown dialog to the screen width using the display saved in onCreate.
        ShowDialog(exit);
    }

	@Override
	public void gotoLogin(){	
		// The base method broadcasts "exit" first; then auto-login is turned off, the push service
		// is stopped and LoginActivity is started with CLEAR_TOP and no transition before this
		// screen finishes.
		super.gotoLogin();
        loginModel.setAutoLogin(this, false);
        PushManager.getInstance().stopService(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.overridePendingTransition(0,0);
        finish();
	}

    public void onDestroy() {
        super.onDestroy();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(0);
        nm.cancel(1001);
        unregisterReceiver(downReceiver);
        isshow = false;
        title_middle_txt = null;
        bottom = null;
        mContext = null;
        // Clears the shared login state, so closing this screen leaves the app logged out.
        Constants.loginData = null;
        Constants.islogin = false;
    }

    public void setTabBg() {
        // Resets all five icons and labels to the normal look, then highlights index; index must
        // be 0 to 4.
        tab_selector_imgs[0].setImageResource(pics_normal[0]);
        tab_selector_imgs[1].setImageResource(pics_normal[1]);
        tab_selector_imgs[2].setImageResource(pics_normal[2]);
        tab_selector_imgs[3].setImageResource(pics_normal[3]);
        tab_selector_imgs[4].setImageResource(pics_normal[4]);

        tab_selector_imgs[index].setImageResource(pics[index]);
        for(int i=0;i < 5; i++){
            tab_selector_tvs[i].setTextColor(ColorUtil.rgb("7e7e7e"));
        }
        tab_selector_tvs[index].setTextColor(ColorUtil.rgb("fc8d20"));
    }

    /**
     * 切换fragment
     */
    public void setCurrentFragment() {
        // From tab 0, tapping the third tab sets index 2: fragments[0] is hidden, fragments[2] is
        // added on that first visit and shown, and the bar is restyled; tapping it again does
        // nothing.
        if (currentTabIndex != index) {
            FragmentTransaction transcation = getSupportFragmentManager().beginTransaction();
            transcation.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                transcation.add(R.id.tab_content, fragments[index]);
            }
            transcation.show(fragments[index]).commit();
            currentTabIndex = index;
            setTabBg();
        }
    }



    /**
     * 底部Tab按钮点击事件
     */
    public void onTabClick(final View v) {
        if (v.getId() == R.id.tab1) {
            // Tabs 1 and 5 broadcast a click command before switching, even when that tab is
            // already shown.
            ObserverService.getInstance().sendCmd("Tab1Click");
            index = 0;
        }
        if (v.getId() == R.id.tab2) {
            index = 1;
        }
        if (v.getId() == R.id.tab3) {
            index = 2;
        }
        if (v.getId() == R.id.tab4) {
            index = 3;
        }
        if (v.getId() == R.id.tab5) {
            ObserverService.getInstance().sendCmd("Tab5Click");
            index = 4;
        }
        setCurrentFragment();
    }

    /**
     * Set in onCreate and never cleared, so ShowDialog needs a MainActivity to have been created
     * first.
     */
    private static Display display;

    public static void ShowDialog(Dialog d) {
        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        lp.width = display.getWidth();
        d.getWindow().setAttributes(lp);
    }
}
