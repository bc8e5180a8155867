/*
 * Adapts today's course list to a list view, inflating either a placeholder row or a course row
 * for each position and caching the row's views in a ViewHolder stored as the view's tag. When
 * there is no data, tapping the placeholder row broadcasts a command through ObserverService.
 * Otherwise each row is filled from the FindCourseTodayRes at its position, with images loaded
 * through the shared ImageLoader.
 */
package com.elsario.ui.tab.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.service.ObserverService;
import com.elsario.R;
import com.elsario.data.response.elsario.FindCourseTodayRes;
import com.elsario.ui.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description:今日课程安排- 列表数据
 */
public class Tab1FindCourseTodayListAdapter extends BaseListAdapter<FindCourseTodayRes> {

    /**
     * The context is cast to Activity when rows are inflated, so it must be an Activity.
     */
    public Tab1FindCourseTodayListAdapter(final Context context, List<FindCourseTodayRes> objects) {
        super(context, objects);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The layout is chosen only when a row is first created. This relies on the view types
            // so that recycled rows come back with the matching layout.
            if (getItemViewType(position) == 0) { // 无数据
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab1_find_course_today_emptyview, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab1_find_course_today, parent, false);
                holder.tv_courseTypeName = (TextView) view.findViewById(R.id.tv_courseTypeName);
                holder.iv_teacherAvatar = (ImageView) view.findViewById(R.id.iv_teacherAvatar);
                holder.tv_day = (TextView) view.findViewById(R.id.tv_day);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
                holder.tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
                holder.tv_introduction = (TextView) view.findViewById(R.id.tv_introduction);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Branches on hasNoData rather than on the view type, so the two must agree: a placeholder
        // holder has only noDataRootLayout set, and a course holder has only the course fields.
        if (hasNoData) {
            holder.noDataRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the JumpTab2Click command, with an empty Intent, to ObserverService's
                    // listeners.
                    ObserverService.getInstance().sendCmd("JumpTab2Click", new Intent());
                }
            });
        } else {
            final FindCourseTodayRes d = mDataList.get(position);
            holder.tv_courseTypeName.setText(d.courseTypeName);
            holder.tv_day.setText(d.day + "　" + d.chineseWeek);
            holder.tv_name.setText(d.name);
            holder.tv_startTime.setText(d.startTime);
            holder.tv_introduction.setText(d.introduction);
            ImageLoader.getInstance().displayImage(d.teacherAvatar, holder.iv_teacherAvatar);
            ImageLoader.getInstance().displayImage(d.picture, holder.iv_picture);
        }
        return view;
    }

    /**
     * Both screen helpers read the system display metrics, which give the whole screen size in
     * pixels without needing the adapter's context.
     */
    private int getScreenWidth() {
        DisplayMetrics dm;
        dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics dm;
        dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Holds the looked-up views of one row so that recycling can skip findViewById. A placeholder
     * row fills only noDataRootLayout.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;      // 无数据
        TextView tv_courseTypeName;
        ImageView iv_teacherAvatar;// 图片
        TextView tv_day;
        TextView tv_name;
        ImageView iv_picture;
        TextView tv_startTime;
        TextView tv_introduction;
    }
}
