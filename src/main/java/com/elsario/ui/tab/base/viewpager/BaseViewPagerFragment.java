/*
 * Connects a ViewPager inside a caller-supplied root view to a list of child fragments and to a
 * row of tab views, so tapping a tab moves the pager and each page change recolors the tabs.
 * initViewPager must run once with the inflated view. It first looks up five text tabs and their
 * indicator images, then installs the adapter and page listener through initFragments, then makes
 * every child of tab_switch a click target. The first tab is highlighted by hand at the end,
 * because no selection callback fires for the starting page.
 */
package com.elsario.ui.tab.base.viewpager;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.adapter.FragmentAdapter;
import com.elsario.R;
import com.elsario.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class  BaseViewPagerFragment extends BaseFragment {
	View mView;
	ViewPager mViewPager;
	private List<Fragment> mFragments;
	private FragmentAdapter mAdapter;
	private TextView text1, text2, text3, text4, text5;
	private ImageView img_text1, img_text2,img_text3,img_text4,img_text5;
	private static int offset = 0;
	private static int lineWidth = 0;
	/**
	 * Last selected page index; onPageSelected greys this title before overwriting it with the new
	 * index.
	 */
	private int current_index = 0;// 记录当前页卡位置
	private final static int TAB_COUNT = 6;

	/**
	 * 
	 * @Title: initViewPager
	 * @Description: 初始化ViewPager
	 * @param view 包含ViewPager和选项卡的根视图
	 * @param fragments 各页卡对应的Fragment
	 */
	public void initViewPager(View view, ArrayList<Fragment> fragments) {
		mView = view;
		mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		text1 = (TextView) mView.findViewById(R.id.text1);
		text2 = (TextView) mView.findViewById(R.id.text2);
		text3 = (TextView) mView.findViewById(R.id.text3);
		text4 = (TextView) mView.findViewById(R.id.text4);
		text5 = (TextView) mView.findViewById(R.id.text5);
		
		img_text1 = (ImageView) mView.findViewById(R.id.img_text1);
		img_text2 = (ImageView) mView.findViewById(R.id.img_text2);
		img_text3 = (ImageView) mView.findViewById(R.id.img_text3);
		img_text4 = (ImageView) mView.findViewById(R.id.img_text4);
		img_text5 = (ImageView) mView.findViewById(R.id.img_text5);
		//初始化设置fragment
	    initFragments(fragments);
	    //初始化设置下方menu可点击
		LinearLayout navView = (LinearLayout) view
				.findViewById(R.id.tab_switch);
		initNavEvent(navView);
		
		// Reproduces what onPageSelected(0) would draw, since page 0 is set before the listener
		// exists and so never triggers it.
		text1.setTextColor(Color.parseColor("#FC8D20"));//橙色
		img_text1.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置ViewPager的适配器和页卡切换监听
	 * 
	 * @param fragments
	 */
	private void initFragments(ArrayList<Fragment> fragments) {
		mFragments = fragments;
		mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
		mViewPager.setAdapter(mAdapter);
		// Runs before setOnPageChangeListener, so this initial selection produces no
		// onPageSelected callback.
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 有哪些选项卡 需要 进行切换
			final TextView[] titles = { text1, text2, text3, text4 ,text5};
			
			final ImageView[] images = { img_text1, img_text2, img_text3, img_text4 ,img_text5};
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int index) {
				//全部变暗
				for (ImageView img : images) {
					img.setVisibility(View.INVISIBLE);
				}
				for (TextView tv : titles) {
					tv.setBackgroundResource(R.drawable.none);
					tv.setTextColor(Color.parseColor("#333333"));
				}
				// index selects from the five-element arrays, so pages 0 to 4 each map to one tab
				// by position.
				images[index].setVisibility(View.VISIBLE);
				titles[index].setTextColor(Color.parseColor("#FC8D20"));
				titles[current_index].setTextColor(Color.parseColor("#333333"));
				current_index = index;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}
    
	/**
	 * 点击选项卡时切换到对应页卡
	 * 
	 */
	private void initNavEvent(LinearLayout navLayout) {
		for (int i = 0; i < navLayout.getChildCount(); i++) {
			View titleTv = navLayout.getChildAt(i);
			// The tag stores the child position, so the nth child of tab_switch selects page n;
			// the click handler reads it back as an Integer.
			titleTv.setTag(i);
			titleTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setCurrentItem triggers onPageSelected when the page changes, and that
					// callback recolors the tabs, so the click handler does not.
					mViewPager.setCurrentItem((Integer) v.getTag());
				}
			});
		}
	}

}
