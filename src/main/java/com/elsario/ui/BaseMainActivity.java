/*
 * Subscribes this screen to ObserverService commands and handles its HTTP replies. onCreate
 * registers four command keys and passes this activity, which implements HttpListener, to
 * initHttp; onDestroy unregisters it. A "logout" command runs Logout, which posts the stored token
 * and shows a loading dialog. Either reply closes that dialog and calls gotoLogin, which
 * broadcasts "exit". setCurrentFragment, showVersion and getVersion are empty here and do
 * something only in subclasses that override them.
 */
package com.elsario.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.common.main.consts.Constants;
import com.base.common.main.data.ResponseData;
import com.base.common.main.data.request.LogoutReq;
import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.DialogUtil;
import com.framework.core.http.HttpListener;
import com.elsario.R;
import com.elsario.ui.dialog.LoadingDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("NewApi")
public class BaseMainActivity extends BaseHttpFragmentActivity implements ObserverService.ObserverListener,HttpListener {
	/**
	 * Holds the logout dialog so the reply handlers can cancel it.
	 */
	LoadingDialog mLoadingDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initObserver();
		initHttp(this);		
	}
	
	public void initObserver(){
		// Only these four keys are subscribed here; the "restart", "exit" and "login" branches
		// below rely on deliveries this class does not register for.
		ObserverService.getInstance().registerObserver("logoutsuccess", this);
		ObserverService.getInstance().registerObserver("logout", this);
		ObserverService.getInstance().registerObserver("appexit", this);
		ObserverService.getInstance().registerObserver("JumpTab2Click", this);		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the keys initObserver bound to this screen; a newer screen's keys stay.
		ObserverService.getInstance().unregisterObserver(this);
	}
	
	public void sendCmdLogout(){
		ObserverService.getInstance().sendCmd("logout", new Intent());
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context so the Calligraphy library can apply its font settings to views
		// inflated by this activity.
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}

	public void setCurrentFragment(int index){
		
	}
	
	public void showVersion(ResponseData rData){
		
	}
	
	public void getVersion(){
		
	}
	
	@Override
	public void onReviceObserver(String key, Intent intent) {
		if(key.equals("logoutsuccess")){
			gotoLogin();
		}
		if(key.equals("restart")){
			gotoLogin();
		}
		if(key.equals("logout")){
			Logout();
		}	
		if(key.equals("exit")){
			android.os.Process.killProcess(android.os.Process.myPid());
			finish();
		}
		if(key.equals("login")){}
        if(key.equals("JumpTab2Click")){
			// Index 1 is the second tab; the hook is empty here, so only an overriding subclass
			// switches tabs.
			this.setCurrentFragment(1);
		}
        if(key.equals("appexit")){
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }		
	}

	public void gotoLogin(){		
		// Only broadcasts "exit"; MainActivity calls this first and then opens the login screen.
		ObserverService.getInstance().sendCmd("exit", new Intent());		
	}
	
	public void Logout() {		
		LogoutReq req = new LogoutReq();
		req.setToken(Constants.token);
		mLoadingDialog = DialogUtil.showLoadingDialog(this, R.string.logouting);
		this.request(req);
	}
	
	@Override
	public void onSuccess(int requestId, String response) {
		super.onSuccess(requestId, response);
		// Both reply paths close the dialog and go to gotoLogin without checking requestId, so
		// logout proceeds locally whether or not the server accepted it.
		if (mLoadingDialog != null) {
			mLoadingDialog.cancel();
		}
		gotoLogin();
	}

	@Override
	public void onError(int requestId, Exception error) {
		super.onError(requestId, error);
		if (mLoadingDialog != null) {
			mLoadingDialog.cancel();
		}
		gotoLogin();
	}
	
}
