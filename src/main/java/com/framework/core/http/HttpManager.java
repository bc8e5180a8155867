/*
 * Sends JSON requests through one shared Volley queue. init stores a context that getInstance uses
 * to build the singleton on its first call, so init must come first. baseRequest cancels any
 * queued request for the same URL, builds a JSON request with headers and a Gson body from the
 * parameter map, applies the shared timeout policy and queues it. Results go to the Volley
 * listeners passed in.
 */
package com.framework.core.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.base.common.main.consts.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpManager {

	static Context mContext;
	public static HttpManager mHttpManager;

	private RequestQueue mQueue;
	/**
	 * 50-second timeout, no retries and no backoff multiplier.
	 */
	private static RetryPolicy defaultPolicy = new DefaultRetryPolicy(50000, 0, 0.0f);

	public static HttpManager getInstance() {
		if (mHttpManager == null) {
			mHttpManager = new HttpManager(mContext);
		}
		return mHttpManager;
	}

	public HttpManager(Context context) {
		mQueue = Volley.newRequestQueue(context);
	}

	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * These values match Volley's Request.Method codes, so they pass straight through as the
	 * request method.
	 */
	public static int DEPRECATED_GET_OR_POST = -1;
	public static int GET = 0;
	public static int POST = 1;
	public static int PUT = 2;
	public static int DELETE = 3;

	public void request(final String url, final Map<String, String> params, Response.Listener listener, Response.ErrorListener errorListener) {
		// Defaults to POST.
		baseRequest(url, params, listener,  errorListener, POST);
	}

	public void request(final String url, final Map<String, String> params, Response.Listener listener, Response.ErrorListener errorListener, int method) {
		baseRequest(url, params, listener,  errorListener, method);
	}
	public void baseRequest(final String url, final Map<String, String> params, Response.Listener listener, Response.ErrorListener errorListener, int method) {

		if(method == POST) Log.v("URL", "POST");
		if(method == GET) Log.v("URL", "GET");
		Log.v("URL", url + getQueryString(params));
		if (url != null) {
			// Requests are tagged with their URL, so a new call drops any still-pending call to
			// the same URL and only the latest one answers.
			mQueue.cancelAll(url);
		}
		JSONObject jsonRequest = params == null ? null : new JSONObject(params);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonRequest, listener, errorListener){
			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Accept", "application/json");
				headers.put("Content-Type","application/json; charset=UTF-8");
				if(Constants.token!=null){
					// The token is read when headers are built at send time, so a token set after
					// queuing is still sent.
					headers.put("access-token",Constants.token);
				}
				return headers;
			}

			@Override
			public byte[] getBody() {
				// The body is the Gson form of the map and replaces the one Volley would build
				// from jsonRequest; for example, {a=1} sends {"a":"1"}.
				Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
				String httpPostBody = gson.toJson(params);
				Log.v("URL", httpPostBody);
				return httpPostBody.getBytes();
			}
		};
		//设置请求过期时间
		jsonObjectRequest.setRetryPolicy(defaultPolicy);
		jsonObjectRequest.setTag(url);
		mQueue.add(jsonObjectRequest);
	}

	/**
	 * Builds a "?k=v&k2=v2" string that baseRequest uses only for logging. Values are not
	 * URL-encoded, null params give "" and an empty map gives "?".
	 */
	protected String getQueryString(Map<String, String> params) {
		String result = "";
		String param = "";
		if (params != null) {
			for (String k : params.keySet()) {
				String value = params.get(k);
				param += k + "=" + value + "&";
			}
			if (param.length() > 0)
				param = param.substring(0, param.length() - 1);
			result = "?" + param;
		}
		return result;
	}
}
