/*
 * Fourth tab that inflates its layout and passes three detail fragments, Tab4Detail1, Tab4Detail2
 * and Tab4Detail3 at positions 0 to 2, to initViewPager from BaseTab4Fragment. The tab is shared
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
import com.elsario.ui.tab.base.BaseTab4Fragment;
import com.elsario.ui.tab4.Tab4Detail1Fragment;
import com.elsario.ui.tab4.Tab4Detail2Fragment;
import com.elsario.ui.tab4.Tab4Detail3Fragment;

import java.util.ArrayList;

public class Tab4Fragment extends BaseTab4Fragment {

    public static Tab4Fragment mFragment;

    /**
     * Creates the single shared tab on the first call and returns it on every later call.
     */
    public static Tab4Fragment getInstance() {
        if (mFragment == null) {
            mFragment = new Tab4Fragment();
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
        View view = inflater.inflate(R.layout.layout_tab4, container, false);
        mView = view;
        initView(view);
        return view;
    }

    /**
     * Builds a fresh list on each view creation from the detail fragments' shared instances. Their
     * order here is the order of the pages.
     */
    public void initView(View view) {
        mFragments = new ArrayList<Fragment>();
        Fragment tab1Fragment = Tab4Detail1Fragment.getInstance();
        Fragment tab2Fragment = Tab4Detail2Fragment.getInstance();
        Fragment tab3Fragment = Tab4Detail3Fragment.getInstance();
        mFragments.add(tab1Fragment);
        mFragments.add(tab2Fragment);
        mFragments.add(tab3Fragment);
        initViewPager(view, mFragments);
    }

}
