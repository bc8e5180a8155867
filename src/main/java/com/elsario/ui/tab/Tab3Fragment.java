/*
 * Third tab that inflates its layout and gives the view pager base class three detail fragments in
 * fixed order: Tab3Detail1, Tab3Detail2 and Tab3Detail3 at positions 0 to 2. The tab is shared
 * through getInstance.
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
import com.elsario.ui.tab3.Tab3Detail1Fragment;
import com.elsario.ui.tab3.Tab3Detail2Fragment;
import com.elsario.ui.tab3.Tab3Detail3Fragment;

import java.util.ArrayList;

public class Tab3Fragment extends BaseViewPagerFragment {

    public static Tab3Fragment mFragment;

    /**
     * Creates the single shared tab on the first call and returns it on every later call.
     */
    public static Tab3Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab3Fragment();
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
        View view = inflater.inflate(R.layout.layout_tab3, container, false);
        mView = view;
        initView(view);
        return view;
    }

    /**
     * The list is rebuilt on each view creation, but it holds the detail fragments' shared
     * instances, so page objects carry over between views. List order sets page order.
     */
    public void initView(View view) {
        mFragments = new ArrayList<Fragment>();
        Fragment tab1Fragment = Tab3Detail1Fragment.getInstance();
        Fragment tab2Fragment = Tab3Detail2Fragment.getInstance();
        Fragment tab3Fragment = Tab3Detail3Fragment.getInstance();
        mFragments.add(tab1Fragment);
        mFragments.add(tab2Fragment);
        mFragments.add(tab3Fragment);
        initViewPager(view, mFragments);
    }

}
