/*
 * Feeds the followed-teachers ListView, drawing either a single empty-state view or one row per
 * GetFollowedTeachersRes. setList and addList update mDataList and the hasNoData flag, then notify
 * the list, which calls getView again. Each row shows the name, star rating and avatar. Its two
 * tap targets open the timetable or the teacher detail screen, handing the teacher over through
 * static fields of those activities before starting them.
 */
package com.elsario.ui.tab5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.utils.StarUtil;
import com.elsario.R;
import com.elsario.data.response.elsario.GetFollowedTeachersRes;
import com.elsario.ui.base.BaseListAdapter;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TeacherDetailActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TimeTableActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GetFollowedTeachersListAdapter extends BaseListAdapter<GetFollowedTeachersRes> {
    public GetFollowedTeachersListAdapter(Context context, List<GetFollowedTeachersRes> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets a holder filled only for its own layout: type 0 inflates the empty-view
        // layout and sets noDataRootLayout, and any other type inflates the row and sets the row
        // fields. Recycled views reuse the holder stored in the tag.
        if (view == null) {
            holder = new ViewHolder();

            if (getItemViewType(position) == 0) {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.emptyview_listview, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab5_detail_get_followed_teachers, parent, false);

                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                holder.btn_book = (Button) view.findViewById(R.id.btn_book);
                holder.ll_avatar = view.findViewById(R.id.ll_avatar);
                holder.ll_avgStarRating = (LinearLayout) view.findViewById(R.id.ll_avgStarRating);
            }

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The branch follows hasNoData, not the view type, so it relies on the holder having been
        // built from the matching layout.
        if (hasNoData) {
            // empty view takes two thirds of the screen height
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(this.getScreenWidth(),
                    this.getScreenHeight() * 2 / 3);
            // On a 1080x1920 display this gives 1080 by 1280 pixels, since the integer product
            // 1920*2 is divided by 3.
            holder.noDataRootLayout.setLayoutParams(lp);
        } else {
            final GetFollowedTeachersRes d = mDataList.get(position);

            holder.tv_name.setText(d.name);


            StarUtil.setStar(mContext, d.avgStarRating, holder.ll_avgStarRating);

            ImageLoader.getInstance().displayImage(d.avatar, holder.iv_avatar);

            // Enabled state and label are reset on every bind because a recycled button may come
            // from another row.
            holder.btn_book.setEnabled(true);
            holder.btn_book.setText("立即预约");

            holder.btn_book.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, Tab2DetailLevel2TimeTableActivity.class);
                    // The teacher is passed through static fields rather than Intent extras; they
                    // are assigned before startActivity, and each later tap overwrites them.
                    Tab2DetailLevel2TimeTableActivity.mTeacherId = d.id;
                    Tab2DetailLevel2TimeTableActivity.mTeacher = d;
                    mContext.startActivity(intent);

                }
            });

            holder.ll_avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, Tab2DetailLevel2TeacherDetailActivity.class);
                    Tab2DetailLevel2TeacherDetailActivity.mTeacherId = d.id;
                    mContext.startActivity(intent);

                }
            });
        }
        return view;
    }

    private static final class ViewHolder {
        TextView tv_name;
        View ll_avatar;
        LinearLayout ll_avgStarRating;
        ImageView iv_avatar;
        Button btn_book;
        LinearLayout noDataRootLayout;
    }


    /**
     * Replaces the list the adapter reads. A null or empty list shows the empty view.
     */
    public void setList(List<GetFollowedTeachersRes> list) {
        mDataList = list;

        int size = mDataList == null ? 0 : mDataList.size();
        // Null and empty both count as no data; for example, a response whose data field is null
        // shows the full-screen empty view.
        hasNoData = size == 0;
        notifyDataSetChanged();
    }


    public void addList(List<GetFollowedTeachersRes> list) {
        // Appends to the current list rather than replacing it; hasNoData is only ever cleared
        // here, so appending nothing leaves the flag as it was.
        mDataList.addAll(list);

        int size = mDataList == null ? 0 : mDataList.size();
        if (size > 0) {
            hasNoData = false;
        }
        notifyDataSetChanged();
    }

    private int getScreenWidth() {
        // Resources.getSystem() gives the whole display's metrics, independent of this context's
        // configuration.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }
}
