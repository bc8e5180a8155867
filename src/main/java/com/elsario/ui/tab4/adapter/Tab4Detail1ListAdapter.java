/*
 * Turns study-record items into list rows, or into one placeholder row stretched to the full
 * screen when there is nothing to show. getView picks the layout by view type and caches the views
 * it finds in a ViewHolder stored as the row's tag. It then fills them from mDataList unless
 * hasNoData is set. setList and addList are the ways callers change the data. Both update
 * hasNoData and then ask the list to redraw.
 */
package com.elsario.ui.tab4.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.data.response.elsario.MoreStudyRecordRes;
import com.elsario.ui.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Tab4Detail1ListAdapter extends BaseListAdapter<MoreStudyRecordRes> {


    public Tab4Detail1ListAdapter(Context context, List<MoreStudyRecordRes> list) {
        super(context, list);
    }

    /**
     * Holds the views found in one inflated row, so a recycled row skips the findViewById lookups.
     * Only the fields that getView assigns for that row's layout are non-null; the rest stay null.
     */
    private static final class ViewHolder {
        TextView tv_name;
        TextView tv_chineseWeekday;
        TextView tv_coursewareName;
        TextView tv_startTime;
        TextView tv_pubTime;
        TextView tv_createTime;
        TextView tv_evaluateStarRating;
        TextView tv_teacherName;
        ImageView iv_teacherAvatar;
        TextView tv_teacherContent;
        TextView tv_id;
        TextView tv_bookingId;
        TextView tv_weekdayIndex;
        TextView tv_bookedNum;
        TextView tv_hours;
        TextView tv_roomNumber;
        TextView tv_englishTypeName;
        TextView tv_courseTypeName;
        TextView tv_isBooked;
        TextView tv_state;
        TextView tv_isEnd;
        ImageView iv_picture;
        TextView tv_englishLevels;
        LinearLayout noDataRootLayout;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views are looked up once. Later calls with a recycled
        // row reuse the holder from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();

            // view type 0 is the empty placeholder row
            if (getItemViewType(position) == 0) {
                // The cast means the adapter must be built with an Activity as its context, not
                // any other Context.
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.refreshlistview_emptyview, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab4_detail1, parent, false);
                holder.tv_teacherName = convertView.findViewById(R.id.tv_teacherName);
                holder.tv_courseTypeName = convertView.findViewById(R.id.tv_courseTypeName);

                holder.iv_teacherAvatar = convertView.findViewById(R.id.iv_teacherAvatar);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.iv_picture = convertView.findViewById(R.id.iv_picture);
                holder.tv_startTime = convertView.findViewById(R.id.tv_startTime);
                holder.tv_englishLevels = convertView.findViewById(R.id.tv_englishLevels);

            }

            // Storing the holder on the row lets the recycled-row branch below read it back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This branch reads only noDataRootLayout, which is set only when the placeholder layout
        // was inflated. The other branch reads only views from the record layout.
        if (hasNoData) {
            // Sizing the placeholder to the screen's full pixel width and height lets it fill the
            // list area even though it is the only row.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getScreenWidth(),
                    getScreenHeight());
            holder.noDataRootLayout.setLayoutParams(lp);
        } else {
            MoreStudyRecordRes data = mDataList.get(position);

            holder.tv_teacherName.setText(data.teacherName);
            holder.tv_courseTypeName.setText(data.courseTypeName);
            holder.tv_name.setText(""+data.name);
            // Shows the weekday text, one space, then the start time.
            holder.tv_startTime.setText(data.chineseWeekday+" "+data.startTime);
            // Joins the levels with commas and no spaces. For example, ["A1", "B2"] becomes
            // "A1,B2", and a null or empty list leaves the text blank.
            String levels = "";
            if(data.englishLevels != null && data.englishLevels.size()>0){
                for (String l: data.englishLevels) {
                    // A comma goes in only once levels already holds text, so the first element is
                    // added bare.
                    if(!"".equals(levels)){
                        levels = levels +","+l;
                    }else{
                        levels = levels+l;
                    }
                }
            }
            holder.tv_englishLevels.setText(levels);
            // The image loader fetches and sets each image in the background, so a recycled row
            // may briefly show its old picture.
            ImageLoader.getInstance().displayImage(data.picture, holder.iv_picture);
            ImageLoader.getInstance().displayImage(data.teacherAvatar, holder.iv_teacherAvatar);
        }

        return convertView;
    }

    /**
     * Replaces the list reference the adapter reads. An empty or null list brings back the
     * placeholder row.
     */
    public void setList(List<MoreStudyRecordRes> newList) {
        // The reference is kept as given. Later addList calls append into this same list object.
        mDataList = newList;
        // A null list counts as size 0, so it shows the placeholder.
        int listSize = mDataList == null ? 0 : mDataList.size();
        if (listSize > 0) {
            hasNoData = false;
        } else {
            hasNoData = true;
        }
        notifyDataSetChanged();
    }

    public void addList(List<MoreStudyRecordRes> newList) {
        // Appends into the list the adapter currently holds, which is whatever list was passed to
        // the constructor or to the last setList. That list's owner sees the new items too.
        mDataList.addAll(newList);
        int listSize = mDataList == null ? 0 : mDataList.size();
        // Only ever clears the placeholder flag. Appending an empty page leaves hasNoData as it
        // was.
        if (listSize > 0) {
            hasNoData = false;
        }
        notifyDataSetChanged();
    }

    private int getScreenWidth() {
        // These are the system display metrics in pixels, not the metrics of the window that hosts
        // the list.
        DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        return mDisplayMetrics.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        return mDisplayMetrics.heightPixels;
    }
}
