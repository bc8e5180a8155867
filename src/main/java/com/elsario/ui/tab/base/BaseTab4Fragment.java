/*
 * Base for the personal-centre tab. It sets up the header with a fixed title and no left button,
 * binds two text fields and requests child information under ID 1. onSuccess passes every reply to
 * the superclass first, then shows the raw JSON of the ID 1 reply in a success toast.
 */
package com.elsario.ui.tab.base;

import android.view.View;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.data.request.net91eglish.ChildrenInfoReq;
import com.third.view.BaseToast;
import com.third.view.HeaderLayout;

public class BaseTab4Fragment extends BaseTab4ViewPagerFragment {
    public HeaderLayout header;
    TextView tv_bm;
    TextView tv_ye;
    TextView tv_ygmc;

    public void initHeaderView(View view) {
        header = (HeaderLayout) view.findViewById(R.id.header);
        header.setMiddleText("个人中心");
        header.NoDisplayBtnLeft();
    }

    public void initPersonalView(View view) {

        tv_bm = (TextView) view.findViewById(R.id.tv_bm);
        tv_ye = (TextView) view.findViewById(R.id.tv_ye);
        // Sent as soon as the fields are bound; the reply is shown only as a toast and is not
        // written to them.
        onRequest();
    }

    final int REQUEST_ID_1 = 1;

    private void onRequest() {
        ChildrenInfoReq requestData = new ChildrenInfoReq();
        request(REQUEST_ID_1, requestData);
    }

    public void onSuccess(int requestID, String json) {
        super.onSuccess(requestID, json);
        switch (requestID) {
            case REQUEST_ID_1:
                BaseToast.success(getActivity(), json);
                break;
            default:
                break;
        }
    }
}
