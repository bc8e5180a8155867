package com.elsario.ui.tab2.level2.base.timetable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.common.main.service.ObserverService;
import com.base.common.main.utils.ColorUtil;
import com.elsario.R;
import com.elsario.data.response.elsario.FindTeacherTimeArrangementRes;
import com.elsario.ui.tab2.level2.base.timetable.BaseGridTitleTab2DetailLevel2TimeTableActivity;
import com.elsario.ui.tab2.level2.base.timetable.BaseRequestTab2DetailLevel2TimeTableActivity;

import java.util.List;

/**
 * Body of the timetable: the slots flattened row-major (index = row * 7 + day) for a 7-column
 * GridView. 空闲 slots can be tapped; only one slot is chosen at a time, because a booking sends a
 * single timeArrangementId. The choice lives in the activity's static mBookList and
 * mTimeArrangementId, and every change is announced as "TimeTableClick".
 */
public class TimeTableListAdapter extends BaseAdapter {

    private Context mContext;
    private List<FindTeacherTimeArrangementRes> mList;

    public TimeTableListAdapter(Context context, List<FindTeacherTimeArrangementRes> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FindTeacherTimeArrangementRes getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_item_tab2_detail_timetable, parent, false);
        }
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        final FindTeacherTimeArrangementRes d = mList.get(position);

        if (d.booked) {                 // 已约
            tv_time.setText("已约");
            tv_time.setBackgroundColor(ColorUtil.rgb("CCCCCC"));
            tv_time.setTextColor(ColorUtil.rgb("FFFFFF"));
        } else if (!d.state) {          // 未开放
            tv_time.setText(getTime(d));
            tv_time.setBackgroundColor(ColorUtil.rgb("F2F2F2"));
            tv_time.setTextColor(ColorUtil.rgb("AAAAAA"));
        } else if (isSelected(d)) {     // 已选
            tv_time.setText(getTime(d));
            tv_time.setBackgroundColor(ColorUtil.rgb("FC8D20"));
            tv_time.setTextColor(ColorUtil.rgb("FFFFFF"));
        } else {                        // 空闲
            tv_time.setText(getTime(d));
            tv_time.setBackgroundColor(ColorUtil.rgb("FFFFFF"));
            tv_time.setTextColor(ColorUtil.rgb("2DB84C"));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSlotClick(d);
            }
        });
        return view;
    }

    /**
     * Closed or booked slots do nothing. A free slot becomes the only choice; tapping the chosen
     * slot again clears it.
     */
    private void onSlotClick(FindTeacherTimeArrangementRes d) {
        if (d.booked || !d.state) {
            return;
        }
        List<FindTeacherTimeArrangementRes> bookList = BaseGridTitleTab2DetailLevel2TimeTableActivity.mBookList;
        if (isSelected(d)) {
            bookList.clear();
            BaseRequestTab2DetailLevel2TimeTableActivity.mTimeArrangementId = "";
        } else {
            bookList.clear();
            bookList.add(d);
            BaseRequestTab2DetailLevel2TimeTableActivity.mTimeArrangementId = d.id;
        }
        notifyDataSetChanged();
        ObserverService.getInstance().sendCmd("TimeTableClick");
    }

    /**
     * Compared by id, so the choice still shows after a refresh brings new slot objects.
     */
    private boolean isSelected(FindTeacherTimeArrangementRes d) {
        List<FindTeacherTimeArrangementRes> bookList = BaseGridTitleTab2DetailLevel2TimeTableActivity.mBookList;
        return bookList.size() > 0 && d.id != null && d.id.equals(bookList.get(0).id);
    }

    private String getTime(FindTeacherTimeArrangementRes d) {
        return d.timeArrange != null ? d.timeArrange : d.startTime;
    }
}
