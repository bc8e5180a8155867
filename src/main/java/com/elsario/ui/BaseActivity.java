/*
 * Owns one HttpService per activity, registered with the activity as its listener. The service's
 * onSuccess and onError callbacks are forwarded to onHttpSuccess and onHttpError, which are empty
 * hooks for subclasses to override. It also stores the default display in a static field for
 * sizing dialogs, tracks started AsyncTasks so they can be cancelled together, and offers toast,
 * progress and loading-dialog helpers. onCreate must run before any request, ShowDialog or
 * AsyncTask helper, since it sets httpService and display.
 */
package com.elsario.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.base.common.main.data.RequestData;
import com.base.common.main.http.HttpService;
import com.framework.core.http.HttpListener;
import com.elsario.ui.dialog.LoadingDialog;
import com.third.view.BaseToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseActivity extends Activity implements HttpListener,
        BusinessInterface {

    public String TAG = "MES";

    protected HttpService httpService;

    /**
     * The field is static, so every instance shares it and it holds the display of whichever
     * activity ran onCreate last.
     */
    private static Display display;

    protected BaseApplication mApplication;

    /**
     * Holds tasks already started by putAsyncTask; clearAsyncTask cancels them and empties the
     * list.
     */
    protected List<AsyncTask<Void, Void, Boolean>> mAsyncTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();

    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * Overwritten by every DialogLoading or showLoading call, so the close methods act only on the
     * latest dialog.
     */
    private LoadingDialog loadingDialog;

    private WindowManager.LayoutParams lp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView. Calling it here works because
        // subclasses set their layout after super.onCreate, as ApiActivity does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        httpService = new HttpService(this, false);
        // Registers this activity so that onSuccess and onError below receive the service's
        // results.
        httpService.setHttpListener(this);
        // The cast requires the app's Application to be a BaseApplication; otherwise it throws
        // ClassCastException.
        mApplication = (BaseApplication) getApplication();
        WindowManager wm = this.getWindowManager();
        display = wm.getDefaultDisplay();

    }

    protected void putAsyncTask(AsyncTask<Void, Void, Boolean> asyncTask) {
        // execute() starts the task and returns that same task, so the list holds started tasks.
        // Passing a task that was already executed makes execute throw.
        mAsyncTasks.add(asyncTask.execute());
    }

    protected void clearAsyncTask() {
        Iterator<AsyncTask<Void, Void, Boolean>> iterator = mAsyncTasks
                .iterator();
        while (iterator.hasNext()) {
            AsyncTask<Void, Void, Boolean> asyncTask = iterator.next();
            // Skips null entries and tasks that are already cancelled; cancel(true) may interrupt
            // a running task's thread.
            if (asyncTask != null && !asyncTask.isCancelled()) {
                asyncTask.cancel(true);
            }
        }
        // Emptying the list after cancelling lets putAsyncTask begin a fresh set.
        mAsyncTasks.clear();
    }

    @Override
    public void onSuccess(int requestCode, String json) {
        // Every success is routed through the onHttpSuccess hook unless a subclass overrides
        // onSuccess itself.
        onHttpSuccess(requestCode, json);
    }

    @Override
    public void onError(int requestCode, Exception ex) {
        onHttpError(requestCode, ex);
    }

    public void showToast(String hint) {
        BaseToast.showToast(this, hint);
    }

    public void showToast(int resid) {
        BaseToast.showToast(this, resid);
    }

    @Override
    public void onHttpSuccess(int requestCode, String json) {

    }

    @Override
    public void onHttpError(int requestCode, Exception ex) {

    }

    public void cancelRequest() {

        httpService.onCancel();
    }

    public void showProgressDialog(String contentStr) {
        // The dialog is built once as indeterminate and not cancelable, so contentStr from later
        // calls is not applied.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "Loading...", contentStr,
                    true, false);
        }
        progressDialog.show();

    }

    public void hideProgressDialog() {
        // Requires an earlier showProgressDialog, since progressDialog is only created there.
        progressDialog.dismiss();
    }

    public static void ShowDialog(Dialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        // Sets the dialog to the full width of the stored display, which exists only after some
        // BaseActivity has run onCreate.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    protected void DialogLoading(String mes) {
        // Makes a new dialog on each call and replaces loadingDialog.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadText(mes);
        loadingDialog.show();
    }

    public void showLoading(String mes) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadText(mes);
        loadingDialog.show();
    }

    protected void DialogLoading(int mes) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadText(mes);
        loadingDialog.show();
    }

    protected void DialogLoadingClose() {
        if (loadingDialog != null) {
            // Does nothing when no loading dialog has been created.
            loadingDialog.cancel();
        }

    }

    protected void closeLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    protected void sendHttpRequest(RequestData reqData) {
        // Sends without a request code; use request(int, RequestData) when responses must be told
        // apart.
        httpService.sendRequest(reqData);
    }

    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Returns true as soon as any network reports CONNECTED. It returns false when the
            // service or the array is null, or when no entry is connected.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected void request(RequestData reqData) {
        httpService.sendRequest(reqData);
    }

    public void request(int requestCode, RequestData reqData) {
        // Passes requestCode to HttpService, so responses can be matched against the code given to
        // onSuccess or onError.
        httpService.sendRequest(requestCode, reqData);
    }

    public void get(int requestCode, RequestData reqData) {
        // get and post delegate to the HttpService methods of the same name.
        httpService.get(requestCode, reqData);
    }

    public void post(int requestCode, RequestData reqData) {
        httpService.post(requestCode, reqData);
    }
}
