/*
 * Shows a list of thirteen labelled rows, and tapping a row sends the matching request with the
 * row position as its request code. Results arrive in onSuccess, which decodes only code 0 into
 * GetShareInfoRes and logs three of its fields; every other code is ignored. Row labels, switch
 * cases and request codes must stay in the same order, because the position is the only link
 * between them.
 */
package com.elsario.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.base.common.main.data.Json;
import com.base.common.main.data.RequestData;
import com.elsario.R;
import com.elsario.data.request.net91eglish.GetAccountDetailsReq;
import com.elsario.data.request.net91eglish.GetCapitalDetailsReq;
import com.elsario.data.request.net91eglish.GetEarningsProjectsDetailInfoReq;
import com.elsario.data.request.net91eglish.GetEquipmentInfoReq;
import com.elsario.data.request.net91eglish.GetHistoryEarningsDetailInfoReq;
import com.elsario.data.request.net91eglish.GetHistoryEarningsInfoReq;
import com.elsario.data.request.net91eglish.GetProductDetailInfoReq;
import com.elsario.data.request.net91eglish.GetProductInfoReq;
import com.elsario.data.request.net91eglish.GetProjectsDetailInfoReq;
import com.elsario.data.request.net91eglish.GetProjectsInfoReq;
import com.elsario.data.request.net91eglish.GetShareInfoReq;
import com.elsario.data.request.net91eglish.GetUserInfoReq;
import com.elsario.data.request.net91eglish.GetWithdrawalReq;
import com.elsario.data.response.elsario.GetShareInfoRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiActivity extends BaseActivity {
	ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because it creates httpService, which onRequest later
		// uses.
		super.onCreate(savedInstanceState);
		// The layout is set before initView, since initView looks up listView1 inside it.
		setContentView(R.layout.layout_api);
		initView();
	}

	private void initView() {

		// Each row map's ItemText value is bound to the ItemText view of item_api.
		SimpleAdapter adapter = new SimpleAdapter(this, getData(), R.layout.item_api, new String[] { "ItemText" },
				new int[] { R.id.ItemText });
		mListView = (ListView) findViewById(R.id.listView1);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new ItemClickListener());

	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item0 = new HashMap<String, Object>();
		item0.put("ItemText", "1.2.1.1  api ");
		items.add(item0);
		Map<String, Object> item1 = new HashMap<String, Object>();
		item1.put("ItemText", "1.2.1.2 api");
		items.add(item1);
		Map<String, Object> item2 = new HashMap<String, Object>();
		item2.put("ItemText", "1.2.1.3 api");
		items.add(item2);
		Map<String, Object> item3 = new HashMap<String, Object>();
		item3.put("ItemText", "1.2.1.4 api");
		items.add(item3);
		Map<String, Object> item4 = new HashMap<String, Object>();
		item4.put("ItemText", "1.2.1.5 api");
		items.add(item4);
		Map<String, Object> item5 = new HashMap<String, Object>();
		item5.put("ItemText", "1.2.1.6 api");
		items.add(item5);
		Map<String, Object> item6 = new HashMap<String, Object>();
		item6.put("ItemText", "1.2.1.7 api");
		items.add(item6);

		Map<String, Object> item7 = new HashMap<String, Object>();
		item7.put("ItemText", "1.2.1.8 api");
		items.add(item7);
		
		Map<String, Object> item8 = new HashMap<String, Object>();
		item8.put("ItemText", "1.2.1.9 api");
		items.add(item8);
		
		Map<String, Object> item9 = new HashMap<String, Object>();
		item9.put("ItemText", "1.2.1.10 api");
		items.add(item9);
		
		Map<String, Object> item10 = new HashMap<String, Object>();
		item10.put("ItemText", "1.2.1.11 api");
		items.add(item10);
		
		Map<String, Object> item11 = new HashMap<String, Object>();
		item11.put("ItemText", "1.2.1.12 api");
		items.add(item11);
		
		Map<String, Object> item12 = new HashMap<String, Object>();
		item12.put("ItemText", "1.2.1.13 api");
		items.add(item12);

		return items;
	}

	public class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Each position from 0 to 12 maps to exactly one request type; any other position
			// matches no case and sends nothing.
			switch (position) {
			case 0:
				onRequest(0, new GetShareInfoReq());								/*获取【分享】收益信息*/
				break;
			case 1:
				onRequest(1, new GetHistoryEarningsInfoReq());   /*获取历史累计收益信息*/
				break;
			case 2:
				onRequest(2, new GetHistoryEarningsDetailInfoReq());   			/*获取收益历史详情流水*/
				break;
			case 3:
				onRequest(3, new GetProjectsInfoReq());    						/*获取【项目】收益列表*/
				break;
			case 4:
				onRequest(4, new GetProjectsDetailInfoReq());  					/*获取【项目】详细信息*/
				break;
			case 5:
				onRequest(5, new GetEarningsProjectsDetailInfoReq()); 			/*获取收益详情流水*/
				break;
			case 6:
				onRequest(6, new GetProductInfoReq());
				break;
			case 7:
				onRequest(7, new GetProductDetailInfoReq());
				break;
			case 8:
				onRequest(8, new GetUserInfoReq());/*获取用户信息*/
				break;
			case 9:
				onRequest(9, new GetWithdrawalReq());
				break;
			case 10:
				onRequest(10, new GetCapitalDetailsReq());
				break;
			case 11:
				onRequest(11, new GetAccountDetailsReq());
				break;
			case 12:
				onRequest(12, new GetEquipmentInfoReq());
				break;
			}

		}

	}

	/**
	 * Passes requestCode straight to request(int, RequestData), so the code handed to HttpService
	 * equals the tapped row position.
	 */
	public void onRequest(int requestCode, RequestData requestData) {
		request(requestCode, requestData);
	}

	/**
	 * Overriding BaseActivity.onSuccess means onHttpSuccess is not called for this activity.
	 */
	@Override
	public void onSuccess(int requestCode, String json) {
		if (requestCode == 0) {
			
				// The json is parsed as a Json wrapper typed to GetShareInfoRes, and getData
				// yields the share-earnings object.
				Json<GetShareInfoRes> dataJson = Json.fromJson(json, GetShareInfoRes.class);
				GetShareInfoRes s = dataJson.getData();
			 // Logs drsy, drldbc and drzcfx under the tag "main".
			 Log.v("main", s.drsy+" "+s.drldbc+" "+s.drzcfx);
			
		}

	}
}
