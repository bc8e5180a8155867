/*
 * Binds course rows, or one full-screen empty view, and lets the user book a course from its row.
 * getView inflates one of two layouts, caches their child views in a ViewHolder kept as the row's
 * tag, then fills the row from the course at that position. A booking click shows a loading dialog
 * and posts a BookingReq with the course id. On a success code it marks the course as booked and
 * refreshes the adapter, so the row redraws in its booked state. setList and addList replace or
 * extend the data and keep the hasNoData flag in step with it.
 */
package com.elsario.ui.tab2.base2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.data.ResponseData;
import com.base.common.main.http.HttpService;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.BookingReq;
import com.elsario.data.response.elsario.CoursesListRes;
import com.elsario.ui.base.BaseListAdapter;
import com.elsario.ui.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.third.view.BaseToast;

import java.util.List;

public class Tab2Detail2ListAdapter extends BaseListAdapter<CoursesListRes> {

    /**
     * Caches the child views of one inflated row so a recycled row skips findViewById; only
     * noDataRootLayout is set for the empty layout, and only the other fields for the course
     * layout.
     */
    private static final class ViewHolder {

        TextView tv_englishLevelName;

        TextView tv_name;

        ImageView iv_picture;

        TextView tv_hours;

        TextView tv_introduction;

        TextView tv_teacherName;

        ImageView iv_teacherAvatar;

        Button btn_book;

        View iv_mask;

        View ll_mask;

        LinearLayout noDataRootLayout;
    }

    public Tab2Detail2ListAdapter(Context context, List<CoursesListRes> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is none to recycle; the holder goes into the tag so
        // later calls with this convertView reuse the same lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.emptyview_tab2_detail2_listview, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView
                        .findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.list_item_tab2_detail2, parent, false);
                holder.tv_englishLevelName = (TextView) convertView
                        .findViewById(R.id.tv_englishLevelName);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
                holder.tv_hours = (TextView) convertView.findViewById(R.id.tv_hours);
                holder.tv_introduction = (TextView) convertView
                        .findViewById(R.id.tv_introduction);
                holder.tv_teacherName = (TextView) convertView
                        .findViewById(R.id.tv_teacherName);
                holder.iv_teacherAvatar = (ImageView) convertView
                        .findViewById(R.id.iv_teacherAvatar);
                holder.btn_book = (Button) convertView.findViewById(R.id.btn_book);
                holder.iv_mask = convertView.findViewById(R.id.iv_mask);
                holder.ll_mask = convertView.findViewById(R.id.ll_mask);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This branch reads hasNoData rather than the view type, so the empty layout must have
        // been inflated whenever hasNoData is true.
        if (hasNoData) {
            // The empty view fills the whole screen
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(), getScreenHeight());
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            final CoursesListRes d = mDataList.get(position);
            // Join the course levels with commas
            String englishLevelName = "";
            String split = ",";
            // Puts a comma after every level except the last: levels {A, B, C} give "A,B,C", one
            // level gives just that level, and an empty array leaves the string empty.
            for (int i = 0; i < d.englishLevels.length; i++) {
                if (i == d.englishLevels.length - 1) {
                    split = "";
                }
                englishLevelName += d.englishLevels[i] + split;
            }
            holder.tv_englishLevelName.setText("课程等级：" + englishLevelName);
            holder.tv_name.setText(d.name);
            holder.tv_introduction.setText(d.introduction);
            holder.tv_hours.setText(d.hours + "课时");
            // setCompoundDrawables draws with the drawable's own bounds, so each badge first gets
            // bounds of its minimum size; the tag must match one of the two strings exactly.
            if ("免费".equals(d.courseTypeTag)) {
                Drawable img_off = mContext.getResources().getDrawable(
                        R.drawable.icon_free);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                        img_off.getMinimumHeight());
                holder.tv_name.setCompoundDrawables(img_off, null, null, null);
            } else if ("精品".equals(d.courseTypeTag)) {
                Drawable img_off = mContext.getResources().getDrawable(
                        R.drawable.icon_jingpin);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                        img_off.getMinimumHeight());
                holder.tv_name.setCompoundDrawables(img_off, null, null, null);
            } else {
                // A recycled row may still carry another course's badge.
                holder.tv_name.setCompoundDrawables(null, null, null, null);
            }

            holder.tv_teacherName.setText(d.teacherName);
            ImageLoader.getInstance().displayImage(d.teacherAvatar, holder.iv_teacherAvatar);
            ImageLoader.getInstance().displayImage(d.picture, holder.iv_picture);
            // Any positive isBooked counts as booked; the disabled button keeps a listener from an
            // earlier bind from firing, and both mask views are shown.
            if (d.isBooked > 0) {
                holder.btn_book.setEnabled(false);
                holder.btn_book.setText("已预约");
                holder.iv_mask.setVisibility(View.VISIBLE);
                holder.ll_mask.setVisibility(View.VISIBLE);
            } else {
                holder.btn_book.setEnabled(true);
                holder.btn_book.setText("立即预约");
                // A new listener is attached on every bind and replaces the old one, so it always
                // captures the course bound last to this row.
                holder.btn_book.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final LoadingDialog loading = new LoadingDialog(mContext);
                        loading.show();
                        // Each click builds its own HttpService, and the listener is registered
                        // before post is called.
                        HttpService httpService = new HttpService(mContext);
                        httpService.setHttpListener(new HttpListener() {

                            @Override
                            public void onSuccess(int msgCode, String data) {
                                loading.dismiss();
                                // Only a code equal to "success" counts; setting isBooked to 1 on
                                // the shared course object and calling notifyDataSetChanged
                                // rebinds the row into the booked branch, otherwise the server's
                                // message is shown.
                                ResponseData r = new Gson().fromJson(data, ResponseData.class);
                                if ("success".equals(r.code)) {
                                    d.isBooked = 1;
                                    Tab2Detail2ListAdapter.this.notifyDataSetChanged();
                                } else {
                                    BaseToast.showToast(mContext, r.message);
                                }
                            }

                            @Override
                            public void onError(int msgCode, Exception ex) {
                                // The dialog is dismissed in both callbacks, so it never stays up;
                                // after an error the course stays unbooked and can be tried again.
                                loading.dismiss();
                                BaseToast.error(mContext, "预约失败");
                            }
                        });
                        BookingReq req = new BookingReq();
                        req.courseId = d.id;
                        httpService.post(0, req);
                    }
                });
                holder.iv_mask.setVisibility(View.INVISIBLE);
                holder.ll_mask.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    public void setList(List<CoursesListRes> list) {
        // Keeps the given list itself rather than a copy; a null or empty list sets hasNoData to
        // true, any other list sets it to false, then the view refreshes.
        mDataList = list;
        int size = mDataList == null ? 0 : mDataList.size();
        if (size > 0) {
            hasNoData = false;
        } else {
            hasNoData = true;
        }
        notifyDataSetChanged();
    }

    public void addList(List<CoursesListRes> list) {
        // Appends into the list currently held, so the list passed to setList grows too; this
        // method can only clear hasNoData, never set it.
        mDataList.addAll(list);
        if ((mDataList == null ? 0 : mDataList.size()) > 0) {
            hasNoData = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Reads the system display metrics rather than mContext's, giving the full screen size in
     * pixels that sizes the empty view.
     */
    private int getScreenWidth() {
        DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.heightPixels;
    }

}
