/*
 * Shows booked courses in a list whose rows come in two kinds: a placeholder when there is no data
 * and a course row otherwise. Rows are inflated once per recycled view and keep a ViewHolder in
 * their tag; course rows then fill their text fields and load the picture through ImageLoader.
 */
package com.elsario.ui.tab.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.data.response.elsario.MyCoursesOfbookedRes;
import com.elsario.ui.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description:已预约课程- 列表数据（与今日课程共用两个行布局）
 */
public class Tab1MyCoursesOfbookedListAdapter extends BaseListAdapter<MyCoursesOfbookedRes> {

    public Tab1MyCoursesOfbookedListAdapter(Context context, List<MyCoursesOfbookedRes> objects) {
        super(context, objects);
    }

    /**
     * Type 0 is the empty placeholder row, any other type a course row. mContext must be an
     * Activity.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The placeholder holder gets no views, so its fields stay null.
            if (getItemViewType(position) == 0) { // 无数据
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab1_find_course_today_emptyview, parent, false);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab1_find_course_today, parent, false);
                holder.tv_courseTypeName = (TextView) view.findViewById(R.id.tv_courseTypeName);
                holder.tv_day = (TextView) view.findViewById(R.id.tv_day);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
                holder.tv_introduction = (TextView) view.findViewById(R.id.tv_introduction);
            }
            view.setTag(holder);
        } else {
            // A recycled view brings back the holder set when it was inflated, avoiding repeated
            // findViewById.
            holder = (ViewHolder) view.getTag();
        }

        // When hasNoData is false every row must be a course row, since only that holder has views
        // to fill.
        if (!hasNoData) {
            MyCoursesOfbookedRes d = mDataList.get(position);
            holder.tv_courseTypeName.setText(d.courseTypeName);
            holder.tv_day.setText(d.pubTime);
            holder.tv_name.setText(d.name);
            holder.tv_introduction.setText(d.coursewareName);
            // Relies on the ImageLoader initialised in BaseApplication.onCreate.
            ImageLoader.getInstance().displayImage(d.picture, holder.iv_picture);
        }
        return view;
    }

    /**
     * Static so it holds no reference to the adapter.
     */
    private static final class ViewHolder {
        TextView tv_courseTypeName;
        TextView tv_day;
        TextView tv_name;
        ImageView iv_picture;
        TextView tv_introduction;
    }
}
