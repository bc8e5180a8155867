/*
 * Shows each course of a page as a grid cell with its picture, name, view count and a mask for
 * courses already learned. When the list is empty it shows one screen-sized placeholder instead.
 * Tapping a free or learned course goes straight to onClickCourse; any other course first asks for
 * confirmation in an alert. onClickCourse requests the course's coursewares, opens the first video
 * in an outside player, marks the course learned and asks the registered listener to reload page
 * 1. setList replaces the data and addList appends to it, and both keep the no-data flag in step.
 */
package com.elsario.ui.tab3.detail2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.http.HttpService;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.FindCoursewaresByCourseIdReq;
import com.elsario.data.response.elsario.FindCoursesRes;
import com.elsario.data.response.elsario.FindCoursewaresByCourseIdRes;
import com.elsario.ui.base.BaseListAdapter;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.tab3.OnRefreshRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.third.alertview.AlertView;
import com.third.alertview.OnItemClickListener;
import com.third.view.BaseToast;

import java.util.List;

public class Tab3Detail2ListAdapter extends BaseListAdapter<FindCoursesRes.Data> {

    /**
     * This listener is optional; when it is null, a successful course open skips the reload.
     */
    OnRefreshRequestListener onRefreshRequestListener;

    public Tab3Detail2ListAdapter(Context mContext, List<FindCoursesRes.Data> mData) {
        super(mContext, mData);
    }

    public void setRefreshRequestListener(OnRefreshRequestListener onRefreshRequestListener) {
        this.onRefreshRequestListener = onRefreshRequestListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            // View type 0 inflates the no-data layout, which fills only noDataRootLayout; every
            // other type fills only the course fields and the clickable root view.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.emptyview_tab2_detail2_listview, parent, false);
                mHolder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab3_detail1, parent, false);

                mHolder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
                mHolder.iv_mask = convertView.findViewById(R.id.iv_mask);
                mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                mHolder.tv_readCount = (TextView) convertView.findViewById(R.id.tv_readCount);

                mHolder.view = convertView;
            }
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The bind follows hasNoData rather than the view type, so the two must agree. The
        // placeholder is stretched to the full screen size.
        if (hasNoData) {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight());
            mHolder.noDataRootLayout.setLayoutParams(lp);
        } else {
            //这里对控件进行赋值
            final FindCoursesRes.Data d = mDataList.get(position);

            mHolder.tv_name.setText(d.name);
            // The count is shown before a fixed suffix, e.g. a readCount of 120 shows as
            // "120人已观看".
            mHolder.tv_readCount.setText(d.readCount + "人已观看");

            ImageLoader.getInstance().displayImage(d.picture, mHolder.iv_picture);
            if (d.learned) {
                mHolder.iv_mask.setVisibility(View.VISIBLE);
            } else {
                mHolder.iv_mask.setVisibility(View.INVISIBLE);
            }


            // The listener is set again on every bind and captures the final d, so a recycled cell
            // opens the course it now shows.
            mHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(d.free || d.learned) {
                        onClickCourse(d);
                    }else{
                        alert(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Index 0 is the first of the two buttons, "确定"; the other button
                                // does nothing.
                                if(position==0) {
                                    onClickCourse(d);
                                }
                            }
                        });
                    }
                }
            });
        }

        return convertView;
    }

    public void alert(OnItemClickListener onItemClickListener) {
        new AlertView("提示", "观看此课程需扣除辅修课程 1 次", null, new String[]{"确定", "取消"}, null, mContext, AlertView.Style.Alert, onItemClickListener).show();
    }

    public void alert2(OnItemClickListener onItemClickListener, String message) {
        new AlertView("提示", message, null, new String[]{"确定", "取消"}, null, mContext, AlertView.Style.Alert, onItemClickListener).show();
    }

    /**
     * 点击课程进行课件列表请求
     */
    public void onClickCourse(final FindCoursesRes.Data d) {
        // Both callbacks dismiss this dialog, and the catch block does when post throws.
        final LoadingDialog loading = new LoadingDialog(mContext);
        loading.show();
        try {
            FindCoursewaresByCourseIdReq reqeust = new FindCoursewaresByCourseIdReq();
            reqeust.id = d.id;
            // learned is sent as the text "true" or "false".
            reqeust.learned =""+ d.learned;

            HttpService httpService = new HttpService(mContext);
            HttpListener httpListener = new HttpListener() {
                @Override
                public void onSuccess(int requestId, String resultJsonString) {
                    loading.dismiss();

                    FindCoursewaresByCourseIdRes res = new Gson().fromJson(resultJsonString, FindCoursewaresByCourseIdRes.class);
                    // A non-success code only shows the server's message; the video still opens if
                    // data came back.
                    if (res != null && !"success".equals(res.code)) {
                        BaseToast.showToast(mContext, res.message);
                    }
                    if (res != null && res.data != null && res.data.size() > 0) {
                        // Only the first courseware's video is played.
                        String videoUrl = res.data.get(0).videoUrl;

                        Uri uri =  Uri.parse(videoUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri,"video/mp4");
                        mContext.startActivity(intent);

                        // The reload is asked for first, and marking d learned then shows the mask
                        // at once until the page 1 reply replaces the list.
                        if (onRefreshRequestListener != null) {
                            onRefreshRequestListener.onRefreshRequest();
                        }
                        d.learned = true;
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(int requestId, Exception error) {
                    loading.dismiss();
                    // Any request failure shows the fixed network message.
                    BaseToast.showToast(mContext, R.string.connet_net);
                }

            };

            httpService.setHttpListener(httpListener);
            // Id 100 is only passed back to the listener, which does not read it.
            httpService.post(100, reqeust);

        } catch (Exception e) {
            e.printStackTrace();
            if (loading != null) loading.dismiss();
        }
    }

    public void setList(List<FindCoursesRes.Data> list) {
        mDataList = list;
        // A null list counts as empty, so hasNoData becomes true and the placeholder is shown.
        if ((mDataList == null ? 0 : mDataList.size()) > 0) {
            hasNoData = false;
        } else {
            hasNoData = true;
        }
        notifyDataSetChanged();

    }

    public void addList(List<FindCoursesRes.Data> list) {
        // Appending only ever clears hasNoData. The request layer calls this only with a non-empty
        // list.
        mDataList.addAll(list);
        if ((mDataList == null ? 0 : mDataList.size()) > 0) {
            hasNoData = false;
        }
        notifyDataSetChanged();
    }

    private static final class ViewHolder {
        ImageView iv_picture;
        View iv_mask;
        TextView tv_name, tv_readCount;
        LinearLayout noDataRootLayout;
        View view;
    }

    private int getScreenWidth() {
        // Resources.getSystem() gives the metrics of the whole display, so the placeholder fills
        // the full screen and not just the grid.
        final DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.widthPixels;
    }

    private int getScreenHeight() {
        final DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.heightPixels;
    }
}
