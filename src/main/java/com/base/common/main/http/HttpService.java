/*
 * Sends requests resolved by Api.get through HttpManager and turns each response into a callback
 * on an HttpListener, tagged with the caller's request id. The public methods differ only in the
 * id they use, the HTTP method and the listener: either the stored one from setHttpListener or one
 * passed with the call. A JSON success is passed on as text, and the body of a 400 response is
 * also treated as a success. Any other failure becomes an onError call.
 */
package com.base.common.main.http;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.common.main.data.ErrorData;
import com.base.common.main.data.RequestData;
import com.base.common.main.model.ApiModel;
import com.framework.core.http.HttpListener;
import com.framework.core.http.HttpManager;

import java.util.HashMap;

import org.json.JSONObject;

public class HttpService {
    /**
     * Listener for every request sent without an explicit one. It must be set before responses
     * arrive, because the callbacks call it without a null check.
     */
    private HttpListener mHttpListener;

    /**
     * Both constructors initialise HttpManager with the context, which must happen before
     * onRequest calls HttpManager.getInstance.
     */
    public HttpService(Context context, boolean mock) {
        HttpManager.init(context);
    }

    public HttpService(Context context) {
        HttpManager.init(context);
    }


    public void sendRequest(RequestData requestData) {
        ApiModel apiModel = Api.get(requestData);
        // Every request sent through this overload uses id 0, so the listener cannot tell such
        // requests apart by id.
        int requestId = 0;
        onRequest(requestId, apiModel.url, apiModel.params);

    }

    public void sendRequest(int requestId, RequestData requestData) {
        ApiModel apiModel = Api.get(requestData);
        onRequest(requestId, apiModel.url, apiModel.params);

    }

    public void get(int requestId, RequestData requestData) {
        ApiModel apiModel = Api.get(requestData);
        onRequest(requestId, apiModel.url, apiModel.params,HttpManager.GET);

    }

    public void post(int requestId, RequestData requestData) {
        ApiModel apiModel = Api.get(requestData);
        onRequest(requestId, apiModel.url, apiModel.params,HttpManager.POST);

    }

    public void sendRequest(int requestId, RequestData requestData, HttpListener httpListener) {
        ApiModel apiModel = Api.get(requestData);
        onRequest(requestId, apiModel.url, apiModel.params, httpListener);

    }

    public void setHttpListener(HttpListener listener) {
        this.mHttpListener = listener;
    }

    /**
     * Without an explicit method, a request goes out as POST and reports to the stored listener.
     */
    public void onRequest(final int requestId, String url, HashMap params) {
        onRequest(requestId,url,params,HttpManager.POST);
    }

    public void onRequest(final int requestId, String url, HashMap params,int method) {
        HttpManager.getInstance().request(url, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                // If onSuccess itself throws, the exception is caught here and reported to the
                // same listener as an error carrying that exception's stack trace.
                try {
                    mHttpListener.onSuccess(requestId, json.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorData error = new ErrorData();
                    error.setStackTrace(e.getStackTrace());
                    mHttpListener.onError(requestId, error);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A 400 response still carries a body the caller handles as a result
                if (error != null &&
                        error.networkResponse != null &&
                        error.networkResponse.statusCode == 400) {
                    // The body bytes are decoded with the platform default charset and passed to
                    // onSuccess without parsing.
                    byte[] htmlBodyBytes = error.networkResponse.data;
                    mHttpListener.onSuccess(requestId, new String(htmlBodyBytes));
                } else {
                    // Other failures, such as timeouts or statuses other than 400, are wrapped in
                    // an ErrorData that keeps only the Volley error's stack trace.
                    ErrorData data = new ErrorData();
                    data.setStackTrace(error.getStackTrace());
                    mHttpListener.onError(requestId, data);
                    error.printStackTrace();
                }

            }
        },method);
    }

    /**
     * Same flow, but with a listener passed per call instead of mHttpListener. It calls request
     * without a method argument, so the HTTP method is whatever that overload uses. Failures other
     * than a 400 reach onError as the VolleyError itself.
     */
    public void onRequest(final int requestId, String url, HashMap params,final HttpListener httpListener) {
        HttpManager.getInstance().request(url, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                try {
                    httpListener.onSuccess(requestId, json.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorData error = new ErrorData();
                    error.setStackTrace(e.getStackTrace());
                    httpListener.onError(requestId, error);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null &&
                        error.networkResponse != null &&
                        error.networkResponse.statusCode == 400) {
                    byte[] htmlBodyBytes = error.networkResponse.data;
                    httpListener.onSuccess(requestId, new String(htmlBodyBytes));
                } else {
                    httpListener.onError(requestId, error);
                }
                error.printStackTrace();
            }
        });
    }


    public void onCancel() {

    }

}
