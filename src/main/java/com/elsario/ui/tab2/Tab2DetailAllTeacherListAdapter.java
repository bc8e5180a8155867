/*
 * Adapter for teacher records that shows an empty view two-thirds of the screen high when there is
 * no data, and otherwise a row with name, star rating, avatar and a booking button. Both the
 * booking button and the avatar area pass the chosen teacher to the next activity through static
 * fields before starting it. Booking opens the timetable activity, and the avatar opens the
 * teacher detail activity. Neither setList nor addList ever sets hasNoData to true; they only
 * clear it.
 */
package com.elsario.ui.tab2;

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
import com.elsario.data.response.elsario.AllTeachersRes;
import com.elsario.ui.base.BaseListAdapter;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TeacherDetailActivity;
import com.elsario.ui.tab2.level2.Tab2DetailLevel2TimeTableActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Tab2DetailAllTeacherListAdapter extends BaseListAdapter<AllTeachersRes> {
	public Tab2DetailAllTeacherListAdapter(Context context, List<AllTeachersRes> allTeachersResList) {
		super(context, allTeachersResList);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Type 0 inflates the empty layout and fills only noDataRootLayout; the row fields
			// stay null for that view, and the reverse holds for rows.
			if (this.getItemViewType(position) == 0) {
				// 加载无数据需要显示的view
				view = ((Activity) mContext).getLayoutInflater().inflate(
						R.layout.emptyview_listview, parent, false);
				holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
			} else {
				view = ((Activity) mContext).getLayoutInflater().inflate(
						R.layout.list_item_tab2_all_teachers, parent, false);
				holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
				holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
				holder.btn_book = (Button) view.findViewById(R.id.btn_book);

				holder.ll_avatar = view.findViewById(R.id.ll_avatar);// 整体-用于查看头像
				holder.ll_avgStarRating = (LinearLayout) view.findViewById(R.id.ll_avgStarRating);
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (hasNoData) {
			// On a display 1920 pixels high the empty view is 1920 * 2 / 3 = 1280 pixels tall;
			// integer division drops any remainder.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getScreenWidth(),
					getScreenHeight() * 2 / 3);
			holder.noDataRootLayout.setLayoutParams(lp);// 设置无数据视图的尺寸
		} else {
			final AllTeachersRes d = mDataList.get(position);
			holder.tv_name.setText(d.name);
			
			StarUtil.setStar(mContext, d.avgStarRating, holder.ll_avgStarRating);
			
			ImageLoader.getInstance().displayImage(d.avatar, holder.iv_avatar);

			// Enabled state and text are reset on each bind because rows are recycled.
			holder.btn_book.setEnabled(true);
			holder.btn_book.setText("立即预约");
			holder.btn_book.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, Tab2DetailLevel2TimeTableActivity.class);
					// 设置预约老师的id和老师信息
					Tab2DetailLevel2TimeTableActivity.mTeacherId = d.id;
					Tab2DetailLevel2TimeTableActivity.mTeacher = d;
					mContext.startActivity(intent);
				}
			});
			holder.ll_avatar.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, Tab2DetailLevel2TeacherDetailActivity.class);
					// 设置要查看的老师的id，以及详情页预约时课表页显示的老师信息
					Tab2DetailLevel2TeacherDetailActivity.mTeacherId = d.id;
					Tab2DetailLevel2TimeTableActivity.mTeacher = d;
					mContext.startActivity(intent);
				}});
		}

		return view;
	}

	public void setList(List<AllTeachersRes> list) {
		mDataList = list;
		int size = mDataList == null ? 0 : mDataList.size();
		if (size > 0) {
			// Unlike the course adapter, an empty or null list leaves hasNoData unchanged.
			hasNoData = false;
		}
		notifyDataSetChanged();
	}

	public void addList(List<AllTeachersRes> list) {
		// addAll runs before the null check, so mDataList must already be non-null.
		mDataList.addAll(list);
		int size = mDataList == null ? 0 : mDataList.size();
		if (size > 0) {
			hasNoData = false;
		}
		notifyDataSetChanged();
	}

	/**
	 * Display metrics from Resources.getSystem() cover the whole display in pixels.
	 */
	private int getScreenWidth() {
		DisplayMetrics dm_main = Resources.getSystem().getDisplayMetrics();
		return dm_main.widthPixels;
	}

	/**
	 * 获取屏幕的高度
	 * 
	 * @return
	 */
	private int getScreenHeight() {
		DisplayMetrics dm_main = Resources.getSystem().getDisplayMetrics();
		return dm_main.heightPixels;
	}

	private static final class ViewHolder {
		LinearLayout noDataRootLayout;

		TextView tv_name;
		Button btn_book;
		ImageView iv_avatar;
		View ll_avatar;
		LinearLayout ll_avgStarRating;
	}
}
