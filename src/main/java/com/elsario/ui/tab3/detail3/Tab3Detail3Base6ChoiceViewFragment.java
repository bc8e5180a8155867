/*
 * Manages two drop-down filter bars that share one options ListView, and holds the filter and
 * paging state that the request layers read. initChoiceView must run first: it finds the bar
 * views, hides the option panel and installs the item click handler. Clicking a bar puts that
 * bar's adapter into the shared list and toggles its flag; iconArrayChange then redraws both bars
 * and shows the panel while either flag is set. Choosing an option sets seriesId or stageId,
 * resets to page 1 and calls onRequest, which subclasses override to send the request.
 */
package com.elsario.ui.tab3.detail3;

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

public class Tab3Detail3Base6ChoiceViewFragment extends BaseFragment {
    /**
     * Single ListView shown in the option panel; the bar clicks swap its adapter between
     * mListAdapter1 and mListAdapter2.
     */
    public ListView mListView1 = null;
    public ChoiceListAdapter mListAdapter1;
    public ChoiceListAdapter mListAdapter2;

    public View ll_bar_1;
    public View ll_bar_2;
    public View ll_choice_list;

    public ImageView iv_bar_array_1;
    public ImageView iv_bar_array_2;

    public TextView tv_bar_1;
    public TextView tv_bar_2;


    /**
     * Which bar's options are open; the bar click handlers, close and the panel touch handler keep
     * at most one of the two true.
     */
    boolean isShowBar1 = false;
    boolean isShowBar2 = false;


    public List<FindSeriesListRes.Data> seriesList;
    public List<FindStageListRes.Data> stageList;

    /**
     * Both start empty and are reset to empty when a selection is cleared; onRequest copies both
     * into every course request.
     */
    public String seriesId = "";
    public String stageId = "";

    /**
     * Page to request next, starting at 1; isLoadMore tells the response handler whether to append
     * rows or replace them.
     */
    public int mPageNum = 1;
    public boolean isLoadMore = false;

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
        // The panel starts hidden, and iconArrayChange then paints both bars in their closed style
        // because both flags are false.
        ll_choice_list.setVisibility(View.INVISIBLE);
        iconArrayChange();
        initOnItemClickListener();
    }

    /**
     * Rebuilds bar 1's adapter from the series names in list order, so option position i matches
     * seriesList item i.
     */
    public void setListView1(List<FindSeriesListRes.Data> seriesList) {
        List<String> list1 = new ArrayList();
        for (FindSeriesListRes.Data item : seriesList) {
            list1.add(item.name);
        }

        mListAdapter1 = new ChoiceListAdapter(getActivity(), list1);
        mListView1.setAdapter(mListAdapter1);
        mListAdapter1.notifyDataSetChanged();
    }

    /**
     * Builds bar 2's adapter from the stage names; it is put into the ListView only when bar 2 is
     * clicked.
     */
    public void setListView2(List<FindStageListRes.Data> stageList) {
        List<String> list2 = new ArrayList();
        for (FindStageListRes.Data item : stageList) {
            list2.add(item.name);
        }

        mListAdapter2 = new ChoiceListAdapter(getActivity(), list2);
        mListAdapter2.notifyDataSetChanged();
    }

    public void initChoiceView1Adapter() {
        // Attached even while mListAdapter1 is still null, before the series list has arrived,
        // which leaves the panel empty.
        mListView1.setAdapter(mListAdapter1);

        if (mListAdapter1 != null) {
            mListAdapter1.notifyDataSetChanged();
        }
    }

    public void initChoiceView2Adapter() {
        mListView1.setAdapter(mListAdapter2);

        if (mListAdapter2 != null) {
            mListAdapter2.notifyDataSetChanged();
        }
    }

    public void initOnItemClickListener() {
        //单选
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemView, int position,
                                    long id) {
                String data = (String) parent.getItemAtPosition(position);


                // Only the open bar's branch runs, because at most one show flag is set; a
                // selectedIndex of -1 after setSelectedIndex clears that filter instead of
                // applying it.
                if (mListAdapter1 != null && isShowBar1) {
                    mListAdapter1.setSelectedIndex(position);
                    if (mListAdapter1.selectedIndex != -1) {
                        setList1ViewClick(data);
                    } else {
                        setList1ViewClickNone();
                    }
                }

                if (mListAdapter2 != null && isShowBar2) {
                    mListAdapter2.setSelectedIndex(position);
                    if (mListAdapter2.selectedIndex != -1) {
                        setList2ViewClick(data);
                    } else {
                        setList2ViewClickNone();
                    }
                }

            }
        });

    }


    public void setList1ViewClick(String data) {
        tv_bar_1.setText(data);

        // Maps the chosen name back to its id; with duplicate names the last match wins, and with
        // no match seriesId keeps its old value.
        for (FindSeriesListRes.Data item : seriesList) {
            if (item.name.equals(data)) {
                seriesId = item.id;
            }
        }
        // A new filter starts again at page 1, replacing the list.
        mPageNum = 1;
        isLoadMore = false;
        // onRequest dispatches to the subclass override, so this sends the filtered page-1
        // request.
        onRequest();
        close();
    }

    public void setList2ViewClick(String data) {
        tv_bar_2.setText(data);

        for (FindStageListRes.Data item : stageList) {
            if (item.name.equals(data)) {
                stageId = item.id;
            }
        }
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    public void setList1ViewClickNone() {
        seriesId = "";
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    public void setList2ViewClickNone() {
        stageId = "";
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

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

        // Any touch on the open panel closes both bars; returning false leaves the event
        // unconsumed, so the touched view still handles it.
        ll_choice_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isShowBar1 = false;
                isShowBar2 = false;
                iconArrayChange();
                ll_choice_list.setVisibility(View.INVISIBLE);
                return false;
            }
        });
    }


    public void close() {
        isShowBar1 = false;
        isShowBar2 = false;
        iconArrayChange();
        ll_choice_list.setVisibility(View.INVISIBLE);
    }

    public void bar1Click() {
        // Swaps in bar 1's adapter before toggling, so the panel shows series options when it
        // opens.
        initChoiceView1Adapter();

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
     * Keeps the bars' look in step with the flags: the open bar's text color and arrow icon switch
     * to their selected forms, and the panel is visible only while a bar is open.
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


        if (isShowBar1 || isShowBar2) {
            ll_choice_list.setVisibility(View.VISIBLE);
        } else {
            ll_choice_list.setVisibility(View.INVISIBLE);
        }
    }


}
