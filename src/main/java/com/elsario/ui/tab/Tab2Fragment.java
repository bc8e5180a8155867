/*
 * Second tab that inflates its layout and hands the view pager base class two detail fragments,
 * Tab2Detail1 at position 0 and Tab2Detail2 at position 1. The tab itself is shared through
 * getInstance.
 */
package com.elsario.ui.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsario.R;
import com.elsario.ui.tab.base.viewpager.BaseViewPagerFragment;
import com.elsario.ui.tab2.Tab2Detail1Fragment;
import com.elsario.ui.tab2.Tab2Detail2Fragment;

import java.util.ArrayList;

public class Tab2Fragment extends BaseViewPagerFragment {

    public static Tab2Fragment mFragment;

    /**
     * Creates the single shared tab on the first call and returns it on every later call.
     */
    public static Tab2Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab2Fragment();
        }
        return mFragment;
    }

    View                mView;
    ViewPager           mViewPager;
    private ArrayList<Fragment> mFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_tab2, container, false);
        mView = view;
        initView(view);
        return view;
    }

    /**
     * A new list is built each time the view is created, but its entries are the detail fragments'
     * shared instances, so the same fragment objects are reused each time.
     */
    public void initView(View view) {
        mFragments = new ArrayList<Fragment>();
        Fragment tab1Fragment = Tab2Detail1Fragment.getInstance();
        Fragment tab2Fragment = Tab2Detail2Fragment.getInstance();
        mFragments.add(tab1Fragment);
        mFragments.add(tab2Fragment);
        initViewPager(view, mFragments);
    }

}
