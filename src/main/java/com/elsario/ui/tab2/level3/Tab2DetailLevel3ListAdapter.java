/*
 * Adapter for the review list that turns an empty or null list into one full-screen empty-state
 * row. setList and addList recompute the inherited hasNoData flag from the list size, and getCount
 * and getView branch on that flag. getView inflates the empty layout when getItemViewType gives 0
 * and the review layout otherwise. It then fills the holder on the basis of hasNoData, so the two
 * must agree: the holder holds only the chosen layout's views. Reviews show the name, text, time,
 * a star rating drawn by StarUtil, and an avatar loaded by ImageLoader.
 */
package com.elsario.ui.tab2.level3;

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

import com.base.common.main.utils.StarUtil;
import com.elsario.R;
import com.elsario.data.response.elsario.FindEvaluateByPageRes;
import com.elsario.ui.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 点评列表适配器
 */
public class Tab2DetailLevel3ListAdapter extends BaseListAdapter<FindEvaluateByPageRes.ItemData> {

    public Tab2DetailLevel3ListAdapter(Context context, List<FindEvaluateByPageRes.ItemData> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries the holder that was built for its layout, so
        // inflation and view lookup happen only once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.emptyview_listview, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab2_level3, parent, false);
                holder.ll_avgStarRating = (LinearLayout) convertView.findViewById(R.id.ll_avgStarRating);
                holder.tv_appraiserName = (TextView) convertView.findViewById(R.id.tv_appraiserName);
                holder.iv_appraiserAvatar = (ImageView) convertView.findViewById(R.id.iv_appraiserAvatar);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tv_evaluates_createTime = (TextView) convertView.findViewById(R.id.tv_evaluates_createTime);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // The empty row takes the whole display size from the system metrics, not the parent's
            // size, so it fills the list area.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(this.getScreenWidth(), this.getScreenHeight());
            holder.noDataRootLayout.setLayoutParams(lp);
        } else {
            FindEvaluateByPageRes.ItemData itemData = mDataList.get(position);
            holder.tv_appraiserName.setText(itemData.appraiserName);
            holder.tv_content.setText(itemData.content);
            holder.tv_evaluates_createTime.setText(itemData.createTime);
            // starRating is handed to StarUtil, which draws the stars into the rating layout.
            StarUtil.setStar(mContext, itemData.starRating, holder.ll_avgStarRating);
            ImageLoader.getInstance().displayImage(itemData.appraiserAvatar, holder.iv_appraiserAvatar);
        }
        return convertView;
    }

    public void setList(List<FindEvaluateByPageRes.ItemData> dataList) {
        // Stores the caller's list itself, so later addList calls append into that same list
        // object.
        mDataList = dataList;
        // A null list counts as zero items; for example, setList(null) sets hasNoData and getCount
        // returns 1 empty row.
        int listLength = mDataList == null ? 0 : mDataList.size();
        if (listLength > 0) {
            hasNoData = false;
        } else {
            hasNoData = true;
        }
        this.notifyDataSetChanged();
    }

    public void addList(List<FindEvaluateByPageRes.ItemData> dataList) {
        // Appends into the list stored by setList, which must be non-null, and then re-derives
        // hasNoData from the new total.
        mDataList.addAll(dataList);
        int listLength = mDataList == null ? 0 : mDataList.size();
        if (listLength > 0) {
            hasNoData = false;
        } else {
            hasNoData = true;
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // No data gives the one empty-view row; a null list otherwise counts as zero rows.
        return hasNoData ? 1 : mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public FindEvaluateByPageRes.ItemData getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself.
        return i;
    }

    /**
     * Caches one row's views; a holder has either the empty-layout field or the review fields
     * filled, depending on the layout it was built for.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        LinearLayout ll_avgStarRating;
        TextView tv_appraiserName;
        TextView tv_content;
        ImageView iv_appraiserAvatar;
        TextView tv_starRating;
        TextView tv_evaluates_createTime;
        TextView tv_appraiser;
    }

    private int getScreenWidth() {
        // Reads the system-wide display metrics, which need no context.
        DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.heightPixels;
    }
}
