/*
 * Drives the two drop-down filter bars above the course grid, series and stage, which share one
 * ListView inside a choice panel. Tapping a bar swaps that bar's adapter into the shared list and
 * toggles it open, closing the other; iconArrayChange then repaints both bars and shows or hides
 * the panel from the two flags. Picking an item stores the matching id, resets paging to page 1 in
 * replace mode and calls onRequest, which is empty here and overridden by the request layer.
 * initChoiceView must run before any bar is tapped.
 */
package com.elsario.ui.tab3.detail2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.main.utils.ColorUtil;
import com.elsario.R;
import com.elsario.data.response.elsario.FindSeriesListRes;
import com.elsario.data.response.elsario.FindStageListRes;
import com.elsario.ui.fragment.BaseFragment;
import com.elsario.ui.tab2.base2.ChoiceListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description:Fragment第6层
 */

public class Tab3Detail2Base6ChoiceViewFragment extends BaseFragment {
    /** 课程系列*/
    public List<FindSeriesListRes.Data> seriesList;
    /** 阶段列表*/
    public List<FindStageListRes.Data> stageList;

    /** 课程系列id*/
    public String seriesId = "";
    /** 阶段id*/
    public String stageId = "";

    /**
     * Paging state shared with the refresh and request layers: the page to ask for, and whether
     * the reply is appended to the grid instead of replacing it.
     */
    public int mPageNum = 1;
    public boolean isLoadMore = false;

    public View ll_bar_1, ll_bar_2;
    public View ll_choice_list;
    public TextView tv_bar_1, tv_bar_2;
    public ImageView iv_bar_array_1, iv_bar_array_2;
    public ChoiceListAdapter mListAdapter1;
    public ChoiceListAdapter mListAdapter2;

    public ListView mListView1 = null;

    /**
     * After any bar tap at most one of these is true, since each tap clears the other flag; close
     * clears both.
     */
    boolean isShowBar1 = false;
    boolean isShowBar2 = false;

    public void initChoiceView(View view) {

        mListView1 = (ListView) view.findViewById(R.id.listView);

        List<String> courseType = new ArrayList<String>();
        courseType.add("全部公开课");
        courseType.add("免费公开课");
        courseType.add("精品公开课");

        List<String> courseStage = new ArrayList<String>();
        courseStage.add("starter");
        courseStage.add("L1");
        courseStage.add("L2");
        courseStage.add("L3");
        courseStage.add("L4");
        courseStage.add("L5");
        courseStage.add("L6");


        initBarView(view);

        // The panel starts hidden; iconArrayChange below keeps it hidden while both flags are
        // false.
        ll_choice_list.setVisibility(View.INVISIBLE);

        iconArrayChange();
        initOnItemClickListener();
    }

    public void setListView1(List<FindSeriesListRes.Data> list) {
        // Only the names are shown; the ids are found again by name when an item is picked.
        List<String> createList = new ArrayList<>();
        for (FindSeriesListRes.Data d : list) {
            createList.add(d.name);
        }
        // The series adapter goes into the shared ListView at once, so the series names are what
        // the list holds until the stage bar is tapped.
        mListAdapter1 = new ChoiceListAdapter(getActivity(), createList);
        mListView1.setAdapter(mListAdapter1);
        mListAdapter1.notifyDataSetChanged();
    }

    public void setListView2(List<FindStageListRes.Data> list) {
        List<String> createList = new ArrayList<>();
        for (FindStageListRes.Data d : list) {
            createList.add(d.name);
        }
        // The stage adapter is only built here; it reaches the ListView when bar2Click calls
        // initChoiceView2Adapter.
        mListAdapter2 = new ChoiceListAdapter(getActivity(), createList);
        mListAdapter2.notifyDataSetChanged();
    }

    /**
     * 筛选列表切换为课程系列
     */
    public void initChoiceView1Adapter() {
        // The adapter is set even while it is still null, which leaves the list empty until the
        // series reply arrives.
        mListView1.setAdapter(mListAdapter1);
        if (mListAdapter1 != null) {
            mListAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * 筛选列表切换为阶段
     */
    public void initChoiceView2Adapter() {
        mListView1.setAdapter(mListAdapter2);
        if (mListAdapter2 != null) {
            mListAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * 筛选列表点击监听
     */
    public void initOnItemClickListener() {
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because at most one bar is open, only one of the two blocks below acts on a tap.
                // When the adapter's selectedIndex is -1 after setSelectedIndex, the tap clears
                // that filter instead of choosing one.
                String itemText = (String) parent.getItemAtPosition(position);
                if (mListAdapter1 != null && isShowBar1) {
                    mListAdapter1.setSelectedIndex(position);
                    if (mListAdapter1.selectedIndex != -1) {
                        setList1ViewClick(itemText);
                    } else {
                        setList1ViewClickNone();
                    }
                }
                if (mListAdapter2 != null && isShowBar2) {
                    mListAdapter2.setSelectedIndex(position);
                    if (mListAdapter2.selectedIndex != -1) {
                        setList2ViewClick(itemText);
                    } else {
                        setList2ViewClickNone();
                    }
                }
            }
        });
    }

    public void setList1ViewClick(String title) {
        tv_bar_1.setText(title);

        // Names are matched exactly; if several entries share a name the last one wins, and with
        // no match the earlier id is kept.
        for (FindSeriesListRes.Data d : seriesList) {
            if (d.name.equals(title)) {
                seriesId = d.id;
            }
        }

        // A new filter restarts from page 1, in replace mode, before requesting.
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    public void setList2ViewClick(String title) {
        tv_bar_2.setText(title);

        // The stage id is found by name, with the same last-match and no-match rules as the series
        // lookup.
        for (FindStageListRes.Data d : stageList) {
            if (d.name.equals(title)) {
                stageId = d.id;
            }
        }

        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }


    /**
     * The id goes back to its empty default, which onRequest sends as it is, from page 1.
     */
    public void setList1ViewClickNone() {
        seriesId = "";
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    public void setList2ViewClickNone() {
        // This is the same reset as setList1ViewClickNone, applied to the stage filter.
        stageId = "";
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    /**
     * This method is empty here; the request layer overrides it, so every filter change and
     * refresh ends up in that override.
     */
    public void onRequest() {

    }

    public void initBarView(View view) {
        ll_bar_1 = view.findViewById(R.id.ll_bar_1);
        ll_bar_2 = view.findViewById(R.id.ll_bar_2);

        ll_choice_list = view.findViewById(R.id.ll_choice_list);

        iv_bar_array_1 = (ImageView) view.findViewById(R.id.iv_bar_array_1);
        iv_bar_array_2 = (ImageView) view.findViewById(R.id.iv_bar_array_2);

        tv_bar_1 = (TextView) view.findViewById(R.id.tv_bar_1);
        tv_bar_2 = (TextView) view.findViewById(R.id.tv_bar_2);

        ll_bar_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar1Click();
            }
        });
        ll_bar_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar2Click();
            }
        });

        // Any touch on the panel closes it; returning false leaves the event unconsumed.
        ll_choice_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                close();
                return false;
            }
        });
    }

    public void close() {
        // Both flags are cleared before iconArrayChange so that both bars repaint as closed.
        isShowBar1 = false;
        isShowBar2 = false;
        iconArrayChange();
        ll_choice_list.setVisibility(View.INVISIBLE);
    }

    public void bar1Click() {
        initChoiceView1Adapter();
        // Tapping the open bar closes it, and tapping the other bar while one is open switches the
        // panel to the other list.
        isShowBar1 = !isShowBar1;
        isShowBar2 = false;
        iconArrayChange();
    }

    public void bar2Click() {
        initChoiceView2Adapter();
        isShowBar2 = !isShowBar2;
        isShowBar1 = false;
        iconArrayChange();
    }

    /**
     * An open bar gets the first colour and the _s arrow, a closed one the second colour and the
     * plain arrow; the panel is visible exactly when one flag is set.
     */
    public void iconArrayChange() {

        if (isShowBar1) {
            tv_bar_1.setTextColor(ColorUtil.rgb("fc8d20"));
            iv_bar_array_1.setImageResource(R.drawable.icon_jtjt_s);
        } else {
            tv_bar_1.setTextColor(ColorUtil.rgb("333333"));
            iv_bar_array_1.setImageResource(R.drawable.icon_jtjt);
        }

        if (isShowBar2) {
            tv_bar_2.setTextColor(ColorUtil.rgb("fc8d20"));
            iv_bar_array_2.setImageResource(R.drawable.icon_jtjt_s);
        } else {
            tv_bar_2.setTextColor(ColorUtil.rgb("333333"));
            iv_bar_array_2.setImageResource(R.drawable.icon_jtjt);
        }

        if (!isShowBar1 && !isShowBar2) {
            ll_choice_list.setVisibility(View.INVISIBLE);
        } else {
            ll_choice_list.setVisibility(View.VISIBLE);
        }
    }
}
