/*
 * Combines an ArrayAdapter with its own HttpService, created in the constructor with the adapter
 * as listener. Each result is delivered twice: first to a one-argument hook with only the json or
 * exception, then to a hook that also takes the request code. Both hooks are empty, so a subclass
 * overrides whichever one it needs. The network check and toasts use the context passed to the
 * constructor.
 */
package com.elsario.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ArrayAdapter;

import com.base.common.main.data.RequestData;
import com.base.common.main.http.HttpService;
import com.framework.core.http.HttpListener;
import com.third.view.BaseToast;

import java.util.List;

public class BaseHttpAdapter<T> extends ArrayAdapter<T> implements HttpListener,
        BusinessInterface {
    public String TAG = "BaseHttpAdapter";
    public Context mContext;
    public HttpService httpService;

    public BaseHttpAdapter(Context context, int textViewResourceId,
                           List<T> objects) {
        super(context, textViewResourceId, objects);
        // initHttp runs in the constructor, so httpService and mContext are set as soon as the
        // adapter exists.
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
        // The code-less hook always runs before the hook with the request code.
        onHttpSuccess(json);
        onHttpSuccess(requestCode, json);
    }

    @Override
    public void onError(int requestCode, Exception ex) {
        onHttpError(ex);
        // Errors follow the same order as successes: the code-less hook first, then the hook with
        // the request code.
        onHttpError(requestCode, ex);
    }

    @Override
    public void onHttpSuccess(int requestCode, String json) {

    }

    @Override
    public void onHttpError(int requestCode, Exception ex) {

    }

    /**
     * Cancels through HttpService.onCancel.
     */
    public void CancleRequest() {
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
                // Returns true on the first network reporting CONNECTED; a null service, a null
                // array or no connected entry gives false.
                for (int i = 0; i < info.length; i++) {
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
        // Prefixing an empty string turns a null hint into the text "null" rather than passing
        // null on.
        BaseToast.showToast(mContext, "" + hint);
    }

    public void showToast(int resid) {
        BaseToast.showToast(mContext, resid);
    }
}
