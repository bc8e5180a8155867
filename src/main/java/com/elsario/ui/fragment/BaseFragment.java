/*
 * Base fragment that inflates a tab layout with two frame slots and lets subclasses swap content
 * into either slot. onCreateView builds that view only once, but it creates a new HttpService on
 * every call, so request, get and post work only after it has run. Success and error callbacks go
 * to onHttpSuccess and onHttpError, which are empty here. The class also holds the latest loading
 * dialog and turns hex colour strings into colour ints.
 */
package com.elsario.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.common.main.data.RequestData;
import com.base.common.main.http.HttpService;
import com.base.common.main.model.ResponeRootJson;
import com.base.common.main.service.ObserverService;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.dialog.LoadingDialog;

public class BaseFragment extends Fragment implements HttpListener {

    public Gson gson = new Gson();
    private View view;

    public int baseDelayMillis = 800;
    public int baseDelayMillis2 = 200;
    public Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    Typeface mTfLight;
    public HttpService httpService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The view is kept across calls. A view still attached to an old container must be
        // detached first, because adding a view that still has a parent throws
        // IllegalStateException.
        if (view != null) {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.layout_tabcontent, null);
        }

        initview();
        //初始化网络请求方式
        httpService = new HttpService(getActivity(), false);
        httpService.setHttpListener(this);
        return view;
    }

    private FrameLayout fragment_content, fragment_content_filltitle;

    private void initview() {
        fragment_content = (FrameLayout) view.findViewById(R.id.fragment_content);
        fragment_content_filltitle =
                (FrameLayout) view.findViewById(R.id.fragment_content_filltitle);
    }

    public void setCurrentView(int resId) {
        // Clears the earlier content, so each call leaves exactly one inflated layout in the slot.
        fragment_content.removeAllViews();
        View cureentview = LayoutInflater.from(getActivity()).inflate(resId, null);
        fragment_content.addView(cureentview);
    }

    public void setCurrentViewFillTitle(int resId) {
        fragment_content_filltitle.removeAllViews();
        View cureentview = LayoutInflater.from(getActivity()).inflate(resId, null);
        fragment_content_filltitle.addView(cureentview);
    }

    public void onRefresh() {

    }

    /**
     * requestId is dropped on this path. PersonalFragment and its parent classes override this
     * method to tell their requests apart.
     */
    @Override
    public void onSuccess(int requestId, String result) {
        onHttpSuccess(result);
    }

    @Override
    public void onError(int requestId, Exception exception) {
        onHttpError(exception);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();

    }

    public void onHttpSuccess(String result) {
    };


    public void onHttpSuccess(ResponeRootJson result) {
    };

    protected void onBusinessFailMessage(String message) {
        // Only this one server message, which says the user is logged in on another device,
        // triggers a logout broadcast. Every message, that one included, then goes to showToast.
        if (message != null && message.contains("该用户已在其它设备登录")) {
            Intent intent = new Intent();
            ObserverService.getInstance().sendCmd("logout", intent);
        }
        showToast(message);
    }

    protected void onHttpError(Exception exception) {
    }

    public void showToast(String textResId) {
    }

    public void showToast(int textResId) {
    }

    protected void DialogLoading(String mes) {
        if (getActivity() != null) {
            // Each call creates a new dialog and overwrites the field, so DialogLoadingClose
            // cancels only the latest one. The getActivity check skips the dialog when the
            // fragment has no host.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setLoadText(mes);
            loadingDialog.show();
        }
    }

    protected void DialogLoading(int mes) {
        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setLoadText(mes);
            loadingDialog.show();
        }
    }

    protected void DialogLoadingClose() {
        loadingDialog.cancel();
    }

    protected void request(RequestData reqData) {
        httpService.sendRequest(reqData);
    }

    public void request(int requestID, RequestData requestData) {
        httpService.sendRequest(requestID, requestData);
    }

    public void get(int requestID, RequestData requestData) {
        httpService.get(requestID, requestData);
    }

    public void post(int requestID, RequestData requestData) {
        httpService.post(requestID, requestData);
    }

    public  static int rgb(String color)
    {
        // Example: "#FF8800" becomes 0xFF8800, giving red 255, green 136 and blue 0. With an
        // eight-digit "#80FF8800" the masks keep only the low 24 bits, so the alpha byte is
        // dropped and the result is always opaque.
        int c = (int) Long.parseLong(color.replace("#",""), 16);
        int red = c>>16&0xFF;
        int green = c>>8&0xFF;
        int blue = c>>0&0xFF;
        return Color.rgb(red,green,blue);
    }
}
