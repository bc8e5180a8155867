/*
 * Adapter for course records that shows either a full-screen empty view with a call button or one
 * row per course with level, name, hours, picture and a booking button. getView picks the layout
 * by getItemViewType and picks the binding branch by the inherited hasNoData flag, which setList
 * and addList update from the list size. Booked courses get a disabled button and visible masks.
 * Other courses get an enabled button that stores the course id in static fields of two activity
 * classes before starting the teacher list activity.
 */
package com.elsario.ui.tab.base2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsario.R;
import com.elsario.data.response.elsario.Find1V1CoursesListRes;
import com.elsario.ui.MainActivity;
import com.elsario.ui.base.BaseListAdapter;
import com.elsario.ui.dialog.DialogSimple;
import com.elsario.ui.tab2.Tab2DetailAllTeacherActivity;
import com.elsario.ui.tab2.level2.base.timetable.BaseRequestTab2DetailLevel2TimeTableActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Tab2ListAdapter extends BaseListAdapter<Find1V1CoursesListRes> {
	public Tab2ListAdapter(Context context, List<Find1V1CoursesListRes> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Type 0 gets the empty layout and fills only noDataRootLayout and btn_phone; other
			// types fill only the course-row fields, so the rest of the holder stays null for that
			// view.
			if (this.getItemViewType(position) == 0) {
				// 加载无数据需要显示的view
				view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.emptyview_tab2_listview,
						parent, false);
				holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
				holder.btn_phone = (Button) view.findViewById(R.id.btn_phone);
			} else {
				view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.list_item_tab2,
						parent, false);
				holder.tv_englishLevelName = (TextView) view.findViewById(R.id.tv_englishLevelName);
				holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
				holder.iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
				holder.tv_hours = (TextView) view.findViewById(R.id.tv_hours);
				holder.btn_book = (Button) view.findViewById(R.id.btn_book);
				holder.iv_mask = view.findViewById(R.id.iv_mask);
				holder.ll_mask = view.findViewById(R.id.ll_mask);
			}
			// Keeping the holder in the tag lets recycled views skip the findViewById lookups.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The fields used in each branch exist only for the matching view type, so this relies on
		// hasNoData agreeing with getItemViewType.
		if (hasNoData) {
			// Sizes the empty view to the full display width and height in pixels, so it fills the
			// list area.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					getScreenWidth(), getScreenHeight());
			holder.noDataRootLayout.setLayoutParams(lp);

			// The listener is set again on every bind, replacing the previous one on a recycled
			// view.
			holder.btn_phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final DialogSimple exit = new DialogSimple(mContext);
					exit.setTitle("是否拨打电话");// 提示
					exit.setSureTitle("确定");
					exit.setOkListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_CALL places the call directly instead of opening the dialer,
							// which on Android requires the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
							mContext.startActivity(intent);
						}
					});
					exit.show();
					MainActivity.ShowDialog(exit);
					
				}
			});
		} else {
			final Find1V1CoursesListRes d = mDataList.get(position);
			// Plain concatenation, so a null englishLevelName shows as "null"; hours of 12
			// displays as "12课时".
			holder.tv_englishLevelName.setText("课程等级："+d.englishLevelName);
			holder.tv_name.setText(d.name);
			holder.tv_hours.setText(d.hours+"课时");
			ImageLoader.getInstance().displayImage(d.picture, holder.iv_picture);
			
			// isBooked is a boxed Integer, so a null value throws NullPointerException on
			// intValue.
			if(d.isBooked.intValue()>0){
				holder.btn_book.setEnabled(false);
				holder.btn_book.setText("已预约");
				holder.iv_mask.setVisibility(View.VISIBLE);
				holder.ll_mask.setVisibility(View.VISIBLE);
			}else {
				// Both branches set the button state and both masks because rows are recycled;
				// without these resets a row reused from a booked course would stay disabled and
				// masked.
				holder.btn_book.setEnabled(true);
				holder.btn_book.setText("立即预约");
				holder.btn_book.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mContext,
								Tab2DetailAllTeacherActivity.class);
						// The course id reaches the next screens through static fields, not the
						// Intent; the second field holds it as text, so an id of 42 becomes "42".
						Tab2DetailAllTeacherActivity.mCourseId=d.id;
						BaseRequestTab2DetailLevel2TimeTableActivity.mCourseId=""+d.id;
						mContext.startActivity(intent);
					}});
				
				holder.iv_mask.setVisibility(View.INVISIBLE);
				holder.ll_mask.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}

	public void setList(List<Find1V1CoursesListRes> list) {
		mDataList = list;
		// A null list counts as size 0 and switches the adapter to the empty view.
		int size = mDataList == null ? 0 : mDataList.size();
		if (size > 0) {
			hasNoData = false;
		} else {
			hasNoData = true;
		}
		notifyDataSetChanged();
	}

	public void addList(List<Find1V1CoursesListRes> list) {
		// addAll runs before the null check, so mDataList must already be non-null; adding an
		// empty list never sets hasNoData back to true.
		mDataList.addAll(list);
		int size = mDataList == null ? 0 : mDataList.size();
		if (size > 0) {
			hasNoData = false;
		}
		notifyDataSetChanged();
	}

	/**
	 * Resources.getSystem() metrics describe the whole display, not this window.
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
		Button btn_phone;

		TextView tv_id;
		TextView tv_creator;
		TextView tv_courseTypeName;
		TextView tv_courseTypeId;
		TextView tv_coursewareName;
		TextView tv_englishLevelName;
		TextView tv_weekdayIndex;
		TextView tv_name;
		TextView tv_courseTypeCode;
		TextView tv_englishTypeId;
		TextView tv_pubTime;
		TextView tv_createTime;
		TextView tv_hours;
		TextView tv_bookedNum;
		TextView tv_introduction;
		TextView tv_isEnd;
		TextView tv_state;
		TextView tv_evaluateStarRating;
		TextView tv_isBooked;
		ImageView iv_picture;
		Button btn_book;
		
		View iv_mask;
		View ll_mask;
	}
}
