/*
 * Checks at startup whether the server offers a newer build and shows a short toast if it does.
 * onCreate runs the base setup and then getVersion, which sends request 10 with its own listener.
 * The listener parses the JSON reply into UpdateLoadRes with Gson and passes it to showVersion;
 * request errors are ignored.
 */
package com.elsario.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Display;
import android.widget.Toast;

import com.base.common.main.data.ResponseData;
import com.base.common.main.data.request.UpdateLoadReq;
import com.base.common.main.data.response.UpdateLoadRes;
import com.base.common.main.http.Api;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;

@SuppressLint("NewApi")
public class BaseMainUpdateVersionActivity extends BaseMainActivity {
	public static Display display;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getVersion();
	}
	
	public void showVersion(ResponseData rData){
		if(rData != null){
			if(rData.getCode().equals("0")){				
				// rData must be an UpdateLoadRes.
				UpdateLoadRes upRes = (UpdateLoadRes)rData;
				if(upRes != null){
			    	// The toast needs a reply code of "0" and a server version strictly above
			    	// Api.version; an equal version shows nothing.
			    	if(upRes.getVersion() > Api.version){
			    		Toast.makeText(this, "有新版本，需要升级", Toast.LENGTH_SHORT).show();
			    	}					
				}
			}
		}
	}
	
	public void getVersion(){	
		UpdateLoadReq updateLoadReq = new UpdateLoadReq();
		httpService.sendRequest(10, updateLoadReq, new HttpListener() {
			@Override
			public void onSuccess(int requestId, String response) {
				Gson g = new Gson();
				UpdateLoadRes u = g.fromJson(response, UpdateLoadRes.class);
				showVersion(u);
			}
			@Override
			public void onError(int requestId, Exception error) {
			}
		});
	}
	
}
