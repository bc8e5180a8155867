/*
 * Gives a Dialog its own HttpService, created in the constructor with the dialog as listener.
 * Results are delivered twice: first to the one-argument hook, then to the hook that takes the
 * request code, and all four hooks are empty for subclasses to fill. Requests can be sent with or
 * without a request code. Toasts and the network check use the context given to the constructor.
 */
package com.elsario.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.common.main.data.RequestData;
import com.base.common.main.http.HttpService;
import com.framework.core.http.HttpListener;
import com.third.view.BaseToast;

public class BaseHttpDialog extends Dialog implements HttpListener {
    public String TAG = "BaseHttpAdapter";
    public HttpService httpService;
    public Context mContext;

    public BaseHttpDialog(Context context, int theme) {
        super(context, theme);
        // httpService and mContext are ready as soon as the constructor returns.
        initHttp(context);
    }

    public void initHttp(Context context) {
        mContext = context;
        httpService = new HttpService(context, false);
        httpService.setHttpListener(this);
    }

    public void onHttpSuccess(String business) {

    }

    public void onHttpError(Exception ex) {

    }

    @Override
    public void onSuccess(int requestCode, String json) {
        // The code-less hook runs before the coded one.
        onHttpSuccess(json);
        onHttpSuccess(requestCode, json);
    }

    @Override
    public void onError(int requestCode, Exception ex) {
        onHttpError(ex);
        // Errors follow the same two-step order as successes.
        onHttpError(requestCode, ex);
    }

    public void onHttpSuccess(int requestCode, String json) {

    }

    public void onHttpError(int requestCode, Exception ex) {

    }

    public void cancelRequest() {
        httpService.onCancel();
    }

    public void sendHttpRequest(RequestData reqData) {
        httpService.sendRequest(reqData);
    }

    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Returns true on the first network reporting CONNECTED; otherwise it returns
                    // false.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void request(RequestData reqData) {
        httpService.sendRequest(reqData);
    }

    public void request(int requestCode,RequestData reqData) {
        // Passes requestCode to HttpService so responses can be matched by code in the hooks.
        httpService.sendRequest(requestCode,reqData);
    }

    public void showToast(String hint) {
        BaseToast.showToast(mContext, hint);
    }

    public void showToast(int resid) {
        BaseToast.showToast(mContext, resid);
    }
}
