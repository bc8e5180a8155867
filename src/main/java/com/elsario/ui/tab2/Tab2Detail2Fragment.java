package com.elsario.ui.tab2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsario.R;
import com.elsario.ui.tab2.base2.Tab2Detail2Base1ViewFragment;

/**
 * Page 1 of Tab2: the open classes, with the type and level filter bars.
 */
public class Tab2Detail2Fragment extends Tab2Detail2Base1ViewFragment {

    public static Tab2Detail2Fragment mFragment;

    /**
     * One shared instance, created on the first call.
     */
    public static Tab2Detail2Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab2Detail2Fragment();
        }
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tab2_detail2, container, false);
        initChoiceView(view);
        initRefreshView(view);
        onRequest();
        return view;
    }
}
