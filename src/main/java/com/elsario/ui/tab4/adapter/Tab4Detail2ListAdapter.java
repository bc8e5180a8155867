/*
 * Adapts study-record items into list rows, or into one screen-sized placeholder row when the data
 * is empty. getView inflates either the placeholder layout or the record row layout by view type.
 * It caches the found views in a ViewHolder on the row's tag and fills them from mDataList unless
 * hasNoData is set. setList replaces the data and addList appends to it; both refresh hasNoData
 * and redraw.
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

public class Tab4Detail2ListAdapter extends BaseListAdapter<MoreStudyRecordRes> {


    public Tab4Detail2ListAdapter(Context context, List<MoreStudyRecordRes> list) {
        super(context, list);
    }

    /**
     * Keeps the views looked up for one row, so a recycled row can skip findViewById. Fields that
     * getView does not assign for the row's layout remain null.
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
        // New rows are inflated and looked up here. Recycled rows read their holder back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();

            // view type 0 is the empty placeholder row
            if (getItemViewType(position) == 0) {
                // Casting the context means the adapter only works when it was built with an
                // Activity.
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.emptyview_tab2_listview, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab4_detail1, parent, false);
                holder.tv_teacherName = convertView.findViewById(R.id.tv_teacherName);

                holder.iv_teacherAvatar = convertView.findViewById(R.id.iv_teacherAvatar);

                holder.iv_picture = convertView.findViewById(R.id.iv_picture);
                holder.tv_startTime = convertView.findViewById(R.id.tv_startTime);
                holder.tv_englishLevels = convertView.findViewById(R.id.tv_englishLevels);

            }

            // The tag carries the holder to the recycled-row branch on later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the placeholder holder has noDataRootLayout set. The other branch reads views that
        // exist only on the record layout.
        if (hasNoData) {
            // The placeholder takes the full screen width and height in pixels, so it fills the
            // list when it is the only row.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getScreenWidth(),
                    getScreenHeight());
            holder.noDataRootLayout.setLayoutParams(lp);
        } else {
            MoreStudyRecordRes data = mDataList.get(position);

            holder.tv_teacherName.setText(data.teacherName);
            holder.tv_coursewareName.setText(data.coursewareName);
            holder.tv_teacherContent.setText(data.teacherContent);
            // Weekday text and start time joined by a single space.
            holder.tv_startTime.setText(data.chineseWeekday+" "+data.startTime);
            // Builds a comma-separated string with no spaces: ["A1", "B2"] gives "A1,B2". A null
            // or empty list gives an empty string.
            String levels = "";
            if(data.englishLevels != null && data.englishLevels.size()>0){
                for (String l: data.englishLevels) {
                    // A comma is added only after levels has text, so nothing precedes the first
                    // element.
                    if(!"".equals(levels)){
                        levels = levels +","+l;
                    }else{
                        levels = levels+l;
                    }
                }
            }
            holder.tv_englishLevels.setText(levels);
            // Images load in the background, so a reused row can show its previous image until the
            // new one arrives.
            ImageLoader.getInstance().displayImage(data.picture, holder.iv_picture);
            ImageLoader.getInstance().displayImage(data.teacherAvatar, holder.iv_teacherAvatar);
        }

        return convertView;
    }

    /**
     * Swaps in the new list reference. An empty or null list brings back the placeholder row.
     */
    public void setList(List<MoreStudyRecordRes> newList) {
        // The given list object is kept, not copied. addList later grows this same object.
        mDataList = newList;
        // Null is treated as size 0 and brings back the placeholder.
        int listSize = mDataList == null ? 0 : mDataList.size();
        if (listSize > 0) {
            hasNoData = false;
        } else {
            hasNoData = true;
        }
        notifyDataSetChanged();
    }

    public void addList(List<MoreStudyRecordRes> newList) {
        // Adds the new items into the list object currently held, so whoever passed that list sees
        // them as well.
        mDataList.addAll(newList);
        int listSize = mDataList == null ? 0 : mDataList.size();
        // This only ever turns the placeholder off. An empty append keeps the current value of
        // hasNoData.
        if (listSize > 0) {
            hasNoData = false;
        }
        notifyDataSetChanged();
    }

    private int getScreenWidth() {
        // Screen size comes from the system display metrics in pixels.
        DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        return mDisplayMetrics.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        return mDisplayMetrics.heightPixels;
    }
}
