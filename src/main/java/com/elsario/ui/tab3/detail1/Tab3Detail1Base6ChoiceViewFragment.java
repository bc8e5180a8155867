/*
 * Holds the filter and paging state and drives the two dropdown bars that share one option list.
 * Opening a bar puts its adapter on the shared list and highlights that bar, and the two bars stay
 * mutually exclusive. Picking an option stores its id, resets to page 1 in replace mode, calls
 * onRequest and closes the panel. Clearing an option empties the id and does the same. onRequest
 * is empty here; the request subclass overrides it to send the course query. initChoiceView must
 * run before any bar or option list is used.
 */
package com.elsario.ui.tab3.detail1;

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

public class Tab3Detail1Base6ChoiceViewFragment extends BaseFragment {

  /**
   * One list view shows either the series or the stage options, swapped by the bar clicks.
   */
  public ListView mListView1 = null;

  /**
   * An empty string means no filter and is sent as is in the course query.
   */
  public String seriesId = "";
  public String stageId = "";
  public List<FindSeriesListRes.Data> seriesList;
  public List<FindStageListRes.Data> stageList;

  /**
   * Starts at 1; picking or clearing a filter resets it to 1, in replace mode.
   */
  public int mPageNum = 1;
  /**
   * True means the next course reply is appended; false means it replaces the grid.
   */
  public boolean isLoadMore = false;

  public ChoiceListAdapter mListAdapter1;
  public ChoiceListAdapter mListAdapter2;

  public View ll_bar_1;
  public View ll_bar_2;
  public ImageView iv_bar_array_1;
  public ImageView iv_bar_array_2;
  public TextView tv_bar_1;
  public TextView tv_bar_2;
  public View ll_choice_list;

  /**
   * initBarView must come before iconArrayChange, which styles the bar views it finds. The list
   * view is found first so the item listener has a target.
   */
  public void initChoiceView(View view) {
    mListView1 = (ListView) view.findViewById(R.id.listView);
    List<String> courseType = new ArrayList<>();
    courseType.add("全部公开课");
    courseType.add("免费公开课");
    courseType.add("精品公开课");
    List<String> courseStage = new ArrayList<>();
    courseStage.add("starter");
    courseStage.add("L1");
    courseStage.add("L2");
    courseStage.add("L3");
    courseStage.add("L4");
    courseStage.add("L5");
    courseStage.add("L6");

    initBarView(view);

    // Both bar flags start false, so this shows the closed panel and both bars in their closed
    // style.
    ll_choice_list.setVisibility(View.INVISIBLE);
    iconArrayChange();

    initOnItemClickListener();
  }

  /**
   * Builds a fresh adapter from the series names and attaches it at once, which drops any earlier
   * selection.
   */
  public void setListView1(List<FindSeriesListRes.Data> list) {
    List<String> dataList = new ArrayList<>();
    for (FindSeriesListRes.Data data : list) {
      dataList.add(data.name);
    }
    mListAdapter1 = new ChoiceListAdapter(getActivity(), dataList);
    mListView1.setAdapter(mListAdapter1);
    mListAdapter1.notifyDataSetChanged();
  }

  /**
   * Only builds the stage adapter; it goes onto the shared list when bar 2 is opened.
   */
  public void setListView2(List<FindStageListRes.Data> list) {
    List<String> dataList = new ArrayList<>();
    for (FindStageListRes.Data data : list) {
      dataList.add(data.name);
    }
    mListAdapter2 = new ChoiceListAdapter(getActivity(), dataList);
    mListAdapter2.notifyDataSetChanged();
  }

  /**
   * Before the series reply arrives the adapter is null, so the list is emptied and the notify
   * call is skipped.
   */
  public void initChoiceView1Adapter() {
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
    mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        // Only the open bar's adapter reacts, since the bar clicks never leave both flags true. If
        // the adapter reports -1 after the tap, the filter is cleared instead of set.
        if (mListAdapter1 != null && isShowBar1) {
          mListAdapter1.setSelectedIndex(position);
          if (mListAdapter1.selectedIndex != -1) {
            setList1ViewClick(item);
          } else {
            setList1ViewClickNone();
          }
        }
        if (mListAdapter2 != null && isShowBar2) {
          mListAdapter2.setSelectedIndex(position);
          if (mListAdapter2.selectedIndex != -1) {
            setList2ViewClick(item);
          } else {
            setList2ViewClickNone();
          }
        }
      }
    });
  }

  public void setList1ViewClick(String item) {
    tv_bar_1.setText(item);
    // A lookup by display name: with duplicate names the last match wins, and a name with no match
    // keeps the previous seriesId.
    for (FindSeriesListRes.Data data : seriesList) {
      if (data.name.equals(item)) {
        seriesId = data.id;
      }
    }
    // A new filter always starts from page 1 in replace mode, so the old results are not mixed
    // with the new ones.
    mPageNum = 1;
    isLoadMore = false;
    onRequest();
    close();
  }

  public void setList2ViewClick(String item) {
    tv_bar_2.setText(item);
    // The same name lookup as for series: the last match wins and a miss keeps the old stageId.
    for (FindStageListRes.Data data : stageList) {
      if (data.name.equals(item)) {
        stageId = data.id;
      }
    }
    mPageNum = 1;
    isLoadMore = false;
    onRequest();
    close();
  }

  /**
   * Clearing a filter sends an empty id and starts again at page 1.
   */
  public void setList1ViewClickNone() {
    seriesId = "";
    mPageNum = 1;
    isLoadMore = false;
    onRequest();
    close();
  }

  /**
   * Clears the stage filter and reloads from page 1, like the series version.
   */
  public void setList2ViewClickNone() {
    stageId = "";
    mPageNum = 1;
    isLoadMore = false;
    onRequest();
    close();
  }

  /**
   * Hook called after each filter or paging change; it does nothing here.
   */
  public void onRequest() {
  }

  /**
   * Both false means the panel is closed; the bar click handlers never leave both true.
   */
  boolean isShowBar1 = false;
  boolean isShowBar2 = false;

  public void initBarView(View view) {

    ll_bar_1 = view.findViewById(R.id.ll_bar_1);
    ll_bar_2 = view.findViewById(R.id.ll_bar_2);
    ll_choice_list = view.findViewById(R.id.ll_choice_list);

    iv_bar_array_1 = (ImageView) view.findViewById(R.id.iv_bar_array_1);
    iv_bar_array_2 = (ImageView) view.findViewById(R.id.iv_bar_array_2);

    tv_bar_1 = (TextView) view.findViewById(R.id.tv_bar_1);
    tv_bar_2 = (TextView) view.findViewById(R.id.tv_bar_2);

    ll_bar_1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        bar1Click();
      }
    });

    ll_bar_2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        bar2Click();
      }
    });

    // Any touch reaching the panel itself closes it; returning false leaves the event unconsumed.
    ll_choice_list.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        close();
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

  /**
   * Swaps in the series adapter, then toggles: a second click on bar 1 closes it, and opening it
   * closes bar 2. If bar 2 is open, one click here gives isShowBar1 true and isShowBar2 false.
   */
  public void bar1Click() {
    initChoiceView1Adapter();
    isShowBar1 = !isShowBar1;
    isShowBar2 = false;
    iconArrayChange();
  }

  /**
   * The mirror of bar1Click: it shows the stage options, toggles bar 2 and closes bar 1.
   */
  public void bar2Click() {
    initChoiceView2Adapter();
    isShowBar2 = !isShowBar2;
    isShowBar1 = false;
    iconArrayChange();
  }

  /**
   * Gives each bar the open or closed text colour and arrow icon from its flag, then shows the
   * panel only while one bar is open.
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
