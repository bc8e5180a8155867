/*
 * Shows an update dot when the server reports a newer version than Api.version, and hides it
 * otherwise. It relies on the httpService created by the base onCreateView.
 */
package com.elsario.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.base.common.main.data.request.UpdateLoadReq;
import com.base.common.main.data.response.UpdateLoadRes;
import com.base.common.main.http.Api;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.ui.BaseSwipeRefreshLayoutFragment;

public class PersonalUpdateVersionDotFragment extends BaseSwipeRefreshLayoutFragment {

    public ImageView update_dot ;

    public void initUpdateDot(View view ){
        update_dot = (ImageView) view.findViewById(R.id.update_dot);
        UpdateLoadReq updateLoadReq =  new UpdateLoadReq();
        // Uses its own listener with request id 10, so the reply bypasses the fragment's
        // onSuccess. On error the dot keeps the visibility set in its layout, and a null parse
        // result hides it.
        httpService.sendRequest(10, updateLoadReq, new HttpListener() {
            @Override
            public void onSuccess(int requestId, String result) {
                UpdateLoadRes upRes = new Gson().fromJson(result, UpdateLoadRes.class);
                // 服务器版本号高于当前版本时显示更新提示点
                if(upRes != null && upRes.getVersion() > Api.version) {
                    update_dot.setVisibility(View.VISIBLE );
                } else {
                    update_dot.setVisibility(View.GONE );
                }
            }

            @Override
            public void onError(int requestId, Exception exception) {

            }
        });
    }
}
