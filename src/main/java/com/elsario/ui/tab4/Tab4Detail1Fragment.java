/*
 * Supplies the view for Tab4's first page. It inflates the shared fragment_tab4_detail layout,
 * hands it to the inherited initRefreshView and then calls the inherited onRequest, so loading and
 * paging come from Tab4Detail1BusinessFragment.
 */
package com.elsario.ui.tab4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsario.R;
import com.elsario.ui.tab4.base.Tab4Detail1BusinessFragment;

/**
 * Page 1 of Tab4: the study records of type "0", paged.
 */
public class Tab4Detail1Fragment extends Tab4Detail1BusinessFragment {

    /**
     * Held statically so that getInstance keeps returning the same fragment. StandInTestCase sets
     * it back to null before each test.
     */
    public static Tab4Detail1Fragment mFragment;

    /**
     * One shared instance, created on the first call.
     */
    public static Tab4Detail1Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab4Detail1Fragment();
        }
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tab4_detail, container, false);
        initRefreshView(view);
        // Called on every view creation, and only after initRefreshView has been given the new
        // view.
        onRequest();
        return view;
    }
}
