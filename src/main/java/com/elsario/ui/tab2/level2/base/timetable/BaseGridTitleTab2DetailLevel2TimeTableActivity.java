/*
 * Builds the week timetable from the server data in mGridTitleList: a header grid of seven day
 * titles and a flat body list, mAllList, that interleaves the seven per-day slot lists row by row.
 * initGridTitleView calls getTitleData, which refills the seven day lists through listList and
 * rebuilds mAllList as a side effect. Code that binds mAllList therefore has to run after
 * initGridTitleView. mBookList is static, so every instance shares it.
 */
package com.elsario.ui.tab2.level2.base.timetable;

import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.elsario.R;
import com.elsario.data.response.elsario.FindTeacherTimeArrangementRes;
import com.elsario.data.response.elsario.FindTeacherTimeArrangementRootRes;
import com.elsario.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseGridTitleTab2DetailLevel2TimeTableActivity extends BaseActivity{

    /**
     * Set from the parsed response before initGridTitleView runs; entry i supplies the title and
     * the slot list for day i+1.
     */
    public List<FindTeacherTimeArrangementRootRes.RootData> mGridTitleList;
    GridView mGridView;


    /**
     * The keys "ItemText" and "ItemText2" map each title entry's date and weekday text onto the
     * two TextViews of the title cell layout.
     */
    public void initGridTitleView() {
        SimpleAdapter adapter = new SimpleAdapter(this, getTitleData(),
                R.layout.grid_item_tab2_detail_timetable_title,
                new String[]{"ItemText", "ItemText2"}, new int[]{
                R.id.ItemText, R.id.ItemText2});
        mGridView = (GridView) findViewById(R.id.gridViewTitle);
        mGridView.setAdapter(adapter);
    }


    /**
     * Needs at least seven entries in mGridTitleList, each with at least 23 slots. If either count
     * falls short, the IndexOutOfBoundsException is caught and null is returned, which can leave
     * mAllList partly filled. A null mGridTitleList returns null without touching mAllList or the
     * day lists.
     */
    private List getTitleData() {
        // listList is appended to on every call, so its first seven entries are always mDay1List
        // to mDay7List in that order.
        listList.add(mDay1List);
        listList.add(mDay2List);
        listList.add(mDay3List);
        listList.add(mDay4List);
        listList.add(mDay5List);
        listList.add(mDay6List);
        listList.add(mDay7List);
        try {
            if (mGridTitleList != null) {
                List titleList = new ArrayList();
                for (int i = 0; i < 7; i++) {
                    FindTeacherTimeArrangementRootRes.RootData rootData = mGridTitleList.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("ItemText", rootData.abbrDate);
                    map.put("ItemText2", rootData.chineseWeek);
                    titleList.add(map);

                    // Because the first seven entries of listList never change, get(i) always
                    // reaches the list for day i+1, even on a refresh.
                    ArrayList<FindTeacherTimeArrangementRes> dayList = listList.get(i);
                    // Clearing first makes each call replace the day's slots instead of appending
                    // to the previous fetch.
                    dayList.clear();
                    dayList.addAll(rootData.data);
                }

                // The list is rebuilt from scratch on each fetch, so the body grid never shows
                // stale or doubled cells.
                mAllList.clear();
                // one row per time slot, one cell per day
                for (int i = 0; i < 23; i++) {
                    // A slot's cell position is slot*7 + day index. For example, slot 2 on the
                    // fourth day (index 3) lands at 2*7+3 = 17, and the grid shows 23*7 = 161
                    // cells in all.
                    FindTeacherTimeArrangementRes res1 = mDay1List.get(i);
                    FindTeacherTimeArrangementRes res2 = mDay2List.get(i);
                    FindTeacherTimeArrangementRes res3 = mDay3List.get(i);
                    FindTeacherTimeArrangementRes res4 = mDay4List.get(i);
                    FindTeacherTimeArrangementRes res5 = mDay5List.get(i);
                    FindTeacherTimeArrangementRes res6 = mDay6List.get(i);
                    FindTeacherTimeArrangementRes res7 = mDay7List.get(i);

                    mAllList.add(res1);
                    mAllList.add(res2);
                    mAllList.add(res3);
                    mAllList.add(res4);
                    mAllList.add(res5);
                    mAllList.add(res6);
                    mAllList.add(res7);
                }
                return titleList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public ArrayList<FindTeacherTimeArrangementRes> mAllList = new ArrayList<>();
    /**
     * The seven day lists are public and are reached by index only through listList.
     */
    public ArrayList<FindTeacherTimeArrangementRes> mDay1List = new ArrayList<>();
    public ArrayList<FindTeacherTimeArrangementRes> mDay2List = new ArrayList<>();
    public ArrayList<FindTeacherTimeArrangementRes> mDay3List = new ArrayList<>();
    public ArrayList<FindTeacherTimeArrangementRes> mDay4List = new ArrayList<>();
    public ArrayList<FindTeacherTimeArrangementRes> mDay5List = new ArrayList<>();
    public ArrayList<FindTeacherTimeArrangementRes> mDay6List = new ArrayList<>();
    public ArrayList<FindTeacherTimeArrangementRes> mDay7List = new ArrayList<>();
    /**
     * Static, so its contents outlive a single screen; the booking handler reads its size.
     */
    public static ArrayList<FindTeacherTimeArrangementRes> mBookList = new ArrayList<>();

    ArrayList<ArrayList<FindTeacherTimeArrangementRes>> listList = new ArrayList<>();

}
