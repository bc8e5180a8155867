/*
 * Shows the user's booked courses in a list beneath the banner and refresh layers. initListView
 * binds an empty list and sends the first-page request under ID 1 with get, and a pull-to-refresh
 * calls the same onRequest. onSuccess first lets the refresh base end the refresh, then hands the
 * list from the reply to the adapter.
 */
package com.elsario.ui.tab.base;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsario.R;
import com.elsario.data.request.net91eglish.MyCoursesOfbookedReq;
import com.elsario.data.response.elsario.MyCoursesOfbookedRes;
import com.elsario.data.response.elsario.MyCoursesOfbookedRootRes;

import java.util.ArrayList;
import java.util.List;

public class BaseTab1MyCoursesOfbookedFragment extends BaseTab1BannerFragment {
    //附加的列表
    private Tab1MyCoursesOfbookedListAdapter mAdapter1 = null;
    private ListView mListView;
    private List<MyCoursesOfbookedRes> mList;


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        }
    };

    public void initListView(View view) {
        mListView = (ListView) view.findViewById(R.id.listView);
        //添加并且显示
        mList = new ArrayList<MyCoursesOfbookedRes>();
        // The adapter is created on an empty list before the request, so the reply has an adapter
        // to update.
        mAdapter1 = new Tab1MyCoursesOfbookedListAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter1);
        mListView.setCacheColorHint(0);
        mListView.setOnItemClickListener(mOnItemClickListener);
        onRequest();
    }

    final int REQUEST_ID_1 = 1;

    @Override
    public void onRequest() {
        MyCoursesOfbookedReq requestData = new MyCoursesOfbookedReq();
        // Always asks for page 1; no other page number is set anywhere here.
        requestData.pageNum = "1";
        get(REQUEST_ID_1, requestData);
    }

    public void onSuccess(int requestID, String json) {
        try {
            // The refresh base ends the refresh here before the reply is parsed.
            super.onSuccess(requestID, json);
            switch (requestID) {
                case REQUEST_ID_1:
                    try {
                        Log.v("JSON", json);
                        MyCoursesOfbookedRootRes result = gson.fromJson(json, MyCoursesOfbookedRootRes.class);
                        // A reply without data leaves the shown list as it is; otherwise
                        // result.data.list replaces mList and goes to the adapter.
                        if (result.data != null) {
                            mList = result.data.list;
                            mAdapter1.updateListView(mList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onHttpError(Exception error) {

    }
}
