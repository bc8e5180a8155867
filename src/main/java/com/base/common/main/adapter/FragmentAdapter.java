/*
 * Backs a ViewPager with a fixed list of fragments: page position maps straight to the list index,
 * and the page count is the list size.
 */
package com.base.common.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 页面适配器：第 position 页就是传入列表中的第 position 个 Fragment。
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Stored as passed, not copied; a null list fails on the first getCount.
     */
    private List<Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
