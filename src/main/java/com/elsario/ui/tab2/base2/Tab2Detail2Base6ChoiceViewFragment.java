/*
 * Drives the two drop-down filter bars above the course list and turns a pick into new filter
 * values and a fresh request. One ListView inside a shared panel shows either the class-type
 * choices or the level choices, swapping adapters as a bar is tapped. isShowBar1 and isShowBar2
 * record which bar, if any, is open. A pick sets code or level, restarts at page 1 in replace
 * mode, calls onRequest, which a subclass overrides to send the request, and closes the panel. The
 * paging fields live here so the request and refresh layers above share them.
 */
package com.elsario.ui.tab2.base2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.main.utils.ColorUtil;
import com.elsario.R;
import com.elsario.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Tab2Detail2Base6ChoiceViewFragment extends BaseFragment {

    /**
     * Bar views and the panel are looked up in initBarView and are null before it runs.
     */
    public View ll_bar_1, ll_bar_2, ll_choice_list;
    public TextView tv_bar_1, tv_bar_2;
    public ImageView iv_bar_array_1, iv_bar_array_2;
    ChoiceListAdapter mListAdapter1;
    ChoiceListAdapter mListAdapter2;
    /**
     * Filter values sent with each request; empty means no filter is set.
     */
    public String code = "";
    public String level = "";
    public int mPageNum = 1;
    public boolean isLoadMore = false;
    /**
     * Shared by both choice lists; the adapter set by the last bar tap is the one shown.
     */
    public ListView mListView1 = null;

    public void initChoiceView(View view) {
        mListView1 = (ListView) view.findViewById(R.id.listView);
        List<String> choiceList1 = new ArrayList<>();
        choiceList1.add("全部公开课");
        choiceList1.add("免费公开课");
        choiceList1.add("精品公开课");

        List<String> choiceList2 = new ArrayList<>();
        choiceList2.add("starter");
        choiceList2.add("L1");
        choiceList2.add("L2");
        choiceList2.add("L3");
        choiceList2.add("L4");
        choiceList2.add("L5");
        choiceList2.add("L6");

        mListAdapter1 = new ChoiceListAdapter(getActivity(), choiceList1);
        mListAdapter2 = new ChoiceListAdapter(getActivity(), choiceList2);

        // Order matters: the adapters must exist before initChoiceView1Adapter, and initBarView
        // must run before the panel and arrows are used, or these calls hit null fields.
        initChoiceView1Adapter();
        initBarView(view);

        ll_choice_list.setVisibility(View.INVISIBLE);
        iconArrayChange();
        initOnItemClickListener();

    }

    public void initChoiceView1Adapter(){
        mListView1.setAdapter(mListAdapter1);
        mListAdapter1.notifyDataSetChanged();
    }

    public void initChoiceView2Adapter(){
        mListView1.setAdapter(mListAdapter2);
        mListAdapter2.notifyDataSetChanged();
    }

    public void initOnItemClickListener() {
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = (String) parent.getItemAtPosition(position);

                // At most one flag is true, because each bar tap clears the other flag and close
                // clears both, so the pick goes to the list that is showing. close inside this
                // branch also clears isShowBar2 before the second check.
                if (mListAdapter1 != null && isShowBar1) {
                    mListAdapter1.setSelectedIndex(position);
                    // After setSelectedIndex, a selectedIndex of -1 is treated as no pick and
                    // clears that filter.
                    if (mListAdapter1.selectedIndex != -1) {
                        setList1ViewClick(title);
                    } else {
                        setList1ViewClickNone();
                    }
                }

                if (mListAdapter2 != null && isShowBar2) {
                    mListAdapter2.setSelectedIndex(position);
                    if (mListAdapter2.selectedIndex != -1) {
                        setList2ViewClick(title);
                    } else {
                        setList2ViewClickNone();
                    }
                }

            }

        });
    }

    public void setList1ViewClick(String title) {
        tv_bar_1.setText(title);
        // Each of the first three entries of choiceList1 maps to its own code; any other title
        // leaves code as it was.
        if ("全部公开课".equals(title)) {
            code = "";
        }
        if ("免费公开课".equals(title)) {
            code = "FREE_CODE";
        }
        if ("精品公开课".equals(title)) {
            code = "BOUTIQUE_CODE";
        }
        // A new filter restarts paging at page 1, in replace mode, before requesting.
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    public void setList2ViewClick(String title) {
        tv_bar_2.setText(title);
        // Level is sent as the shown title, e.g. L3.
        level = title;
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    /**
     * Clears the class-type filter and reloads page 1 without changing the bar text.
     */
    public void setList1ViewClickNone() {
        code = "";
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    public void setList2ViewClickNone() {
        level = "";
        mPageNum = 1;
        isLoadMore = false;
        onRequest();
        close();
    }

    /**
     * Empty hook; the request layer overrides it, so the filter methods here send the real
     * request.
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
            public void onClick(View view) {
                bar1Click();
            }
        });

        ll_bar_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bar2Click();
            }
        });

        // Any touch that reaches the panel itself closes it; returning false leaves the event
        // unconsumed.
        ll_choice_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                close();
                return false;
            }
        });
    }

    boolean isShowBar1 = false;
    boolean isShowBar2 = false;

    /**
     * Clearing both flags first makes iconArrayChange show both bars as closed.
     */
    public void close() {
        isShowBar1 = false;
        isShowBar2 = false;
        iconArrayChange();
        ll_choice_list.setVisibility(View.INVISIBLE);
    }

    /**
     * Tapping bar 1 twice opens and then closes the panel; tapping bar 2 while bar 1 is open
     * switches the list to levels and keeps the panel open.
     */
    public void bar1Click() {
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

    public void iconArrayChange() {

        // The open bar gets the highlight colour and the selected arrow icon; a closed bar gets
        // the plain colour and arrow.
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

        // The panel is shown exactly while either bar is open.
        if (isShowBar1 || isShowBar2) {
            ll_choice_list.setVisibility(View.VISIBLE);
        } else {
            ll_choice_list.setVisibility(View.INVISIBLE);
        }
    }
}
