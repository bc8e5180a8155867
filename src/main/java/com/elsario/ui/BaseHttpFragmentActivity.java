/*
 * Unlike the other bases, this class does not create its HttpService automatically. initHttp must
 * be called with a context before any request, cancel, network check or toast, because those use
 * httpService or mContext. Successes go only to onHttpSuccess(int, String), while errors go first
 * to onHttpError(Exception) and then to onHttpError(int, Exception).
 */
package com.elsario.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import com.base.common.main.data.RequestData;
import com.base.common.main.http.HttpService;
import com.framework.core.http.HttpListener;
import com.third.view.BaseToast;

@SuppressLint("NewApi")
public class BaseHttpFragmentActivity extends FragmentActivity implements
        HttpListener {
    public String TAG = "BaseHttpAdapter";
    public Context mContext;

    public HttpService httpService;

    /**
     * Call this once, such as from onCreate, before any other method here that uses httpService or
     * mContext.
     */
    public void initHttp(Context context) {
        mContext = context;
        httpService = new HttpService(context, false);
        httpService.setHttpListener(this);
    }

    public void onHttpError(Exception ex) {

    }

    @Override
    public void onSuccess(int requestCode, String json) {
        // There is no code-less success hook, so a subclass must override onHttpSuccess(int,
        // String).
        onHttpSuccess(requestCode, json);
    }

    @Override
    public void onError(int requestCode, Exception ex) {
        onHttpError(ex);
        // The code-less error hook runs before the coded one.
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
                    // Returns true as soon as any network reports CONNECTED.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Does the same as sendHttpRequest and sends without a request code.
     */
    public void request(RequestData reqData) {
        httpService.sendRequest(reqData);
    }


    public void showToast(String hint) {
        BaseToast.showToast(mContext, hint);
    }

    public void showToast(int resid) {
        BaseToast.showToast(mContext, resid);
    }
}
