/*
 * Base for the third tab. It finds the shared header, sets a fixed middle title and hides the left
 * button; initHeaderView must run before header is used.
 */
package com.elsario.ui.tab.base;

import android.view.View;

import com.elsario.R;
import com.elsario.ui.fragment.BaseEmptyViewFragment;
import com.third.view.HeaderLayout;

public class BaseTab3Fragment extends BaseEmptyViewFragment {


    public HeaderLayout header;

    public void initHeaderView(View view) {
        header = (HeaderLayout) view.findViewById(R.id.header);
        header.setMiddleText("公开课");
        header.NoDisplayBtnLeft();
    }
}
