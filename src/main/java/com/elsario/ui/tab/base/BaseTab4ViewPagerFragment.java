/*
 * Builds a tabbed pager. A subclass calls initViewPager with its inflated root view and page
 * fragments; the method looks up the pager, five title TextViews and five indicator ImageViews,
 * then wires the pager to the fragments and the tab strip to the pager. Tapping a strip child
 * moves the pager to that child's position. Each page change, whether from a tap or a swipe, runs
 * onPageSelected, which shows only the selected indicator and swaps the title colours.
 * current_index is the state shared across these calls: it records which title is highlighted so
 * it can be turned back to grey.
 */
package com.elsario.ui.tab.base;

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

public class BaseTab4ViewPagerFragment extends BaseFragment {

    private static final int TAB_COUNT = 6;
    /**
     * Index of the highlighted title. It starts at 0 to match the first tab, which initViewPager
     * highlights directly.
     */
    private int current_index = 0;

    ViewPager mViewPager;
    private static int offset = 0;
    private static int lineWidth = 0;

    private List<Fragment> mFragments;
    private FragmentAdapter mAdapter;
    View mView;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;
    private ImageView img_text1;
    private ImageView img_text2;
    private ImageView img_text3;
    private ImageView img_text4;
    private ImageView img_text5;

    public void initViewPager(View view, ArrayList<Fragment> fragments) {
        this.mView = view;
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
        // Must run after the lookups above, because the page listener copies the title and
        // indicator views into its arrays when it is created.
        initFragments(fragments);

        LinearLayout navView = (LinearLayout) view.findViewById(R.id.tab_switch);
        initNavEvent(navView);
        // Highlights the first tab to agree with setCurrentItem(0) and with current_index starting
        // at 0.
        text1.setTextColor(Color.parseColor("#FC8D20"));
        img_text1.setVisibility(View.VISIBLE);
    }

    private void initFragments(ArrayList<Fragment> fragments) {
        this.mFragments = fragments;
        // Uses the child fragment manager, so the pages are owned by this fragment rather than by
        // the activity.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The arrays capture the views when the listener is built. A page index selects the
            // title and indicator at the same position, so page i pairs with text(i+1) and
            // img_text(i+1).
            final TextView[] titles = {text1, text2, text3, text4, text5};
            final ImageView[] images = {img_text1, img_text2, img_text3, img_text4, img_text5};

            @Override
            public void onPageSelected(int index) {
                for (ImageView image : images) {
                    image.setVisibility(View.INVISIBLE);
                }
                for (TextView title : titles) {
                    title.setBackgroundResource(R.drawable.none);
                }
                // Highlights the new title, then greys the one recorded in current_index before
                // updating it; for example, moving from page 0 to page 2 turns text3 orange and
                // text1 grey.
                images[index].setVisibility(View.VISIBLE);
                titles[index].setTextColor(Color.parseColor("#FC8D20"));
                titles[current_index].setTextColor(Color.parseColor("#333333"));
                current_index = index;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int index) {
            }
        });
    }

    private void initNavEvent(LinearLayout navLayout) {
        // Each child of the tab strip is tagged with its position, so the nth child opens page n.
        // The strip's child order must therefore match the fragment list.
        for (int i = 0; i < navLayout.getChildCount(); i++) {
            View titleTv = navLayout.getChildAt(i);
            titleTv.setTag(i);
            titleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(((Integer) v.getTag()));
                }
            });
        }
    }
}
