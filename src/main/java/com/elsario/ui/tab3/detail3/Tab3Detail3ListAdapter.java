/*
 * Renders the course list and starts playback when a course row is tapped. Each row shows the
 * name, stage, view count, description and picture, plus a mask for learned courses; when the data
 * is empty, an empty view sized to the screen is shown instead. Tapping a free or learned course,
 * or confirming the alert for any other, fetches its coursewares, opens the first video URL in an
 * external player and then asks the registered OnRefreshRequestListener to reload. setList
 * replaces the data and recomputes the empty state, while addList appends for load-more.
 */
package com.elsario.ui.tab3.detail3;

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

public class Tab3Detail3ListAdapter extends BaseListAdapter<FindCoursesRes.Data> {

    public Tab3Detail3ListAdapter(Context context, List<FindCoursesRes.Data> data) {
        super(context, data);
    }

    /**
     * Set by the refresh fragment; while it is null, opening a video only updates the learned
     * mark.
     */
    OnRefreshRequestListener onRefreshRequestListener;

    public void setRefreshRequestListener(OnRefreshRequestListener onRefreshRequestListener) {
        this.onRefreshRequestListener = onRefreshRequestListener;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled through the view tag; which holder fields are filled depends on the
        // layout inflated, empty view or course row.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.emptyview_tab2_detail2_listview, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);

            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item_tab3_detail3, parent, false);
                holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture); //课程图片
                holder.iv_mask = (ImageView) convertView.findViewById(R.id.iv_mask); //已学习遮罩
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name); //课程标题
                holder.tv_stageName = (TextView) convertView.findViewById(R.id.tv_stageName);//模块名称
                holder.tv_readCount = (TextView) convertView.findViewById(R.id.tv_readCount);//观看人数
                holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);//描述
                holder.view = convertView; //整个item
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // hasNoData follows the state that setList keeps; the empty view is stretched to the full
        // display size in pixels so that it fills the list.
        if (hasNoData) {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getScreenWidth(),
                    getScreenHeight());
            holder.noDataRootLayout.setLayoutParams(lp);
        } else {

            // d is final so that the click listeners below can capture this row's item.
            final FindCoursesRes.Data d = mDataList.get(position);

            holder.tv_name.setText(d.name);
            holder.tv_stageName.setText(d.stageName);
            holder.tv_readCount.setText(d.readCount + "人已观看");
            holder.tv_description.setText(d.description);

            ImageLoader.getInstance().displayImage(d.picture, holder.iv_picture);

            if (d.learned) {
                holder.iv_mask.setVisibility(View.VISIBLE);
            } else {
                holder.iv_mask.setVisibility(View.INVISIBLE);
            }


            // A new listener is set on every bind, so a recycled row always acts on its current
            // item.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未购买课程时弹出提示
                    if (d.free || d.learned) {
                        onClickCourse(d);
                    } else {
                        // Other courses need confirmation: position 0 is the first button, 确定, and
                        // any other choice does nothing.
                        alert(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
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


    public void onClickCourse(final FindCoursesRes.Data d) {
        final LoadingDialog loading = new LoadingDialog(mContext);

        loading.show();

        try {

            FindCoursewaresByCourseIdReq req = new FindCoursewaresByCourseIdReq();
            req.id = d.id;
            // learned is sent as the text true or false.
            req.learned = "" + d.learned;

            HttpService httpService = new HttpService(mContext);
            HttpListener httpListener = new HttpListener() {
                @Override
                public void onSuccess(int requestId, String json) {
                    loading.dismiss();

                    FindCoursewaresByCourseIdRes response = new Gson().fromJson(json, FindCoursewaresByCourseIdRes.class);

                    // A non-success code shows the server message but does not stop playback if
                    // data still came back.
                    if (response != null && !"success".equals(response.code)) {
                        BaseToast.showToast(mContext, response.message);
                    }

                    if (response != null && response.data != null && response.data.size() > 0) {

                        // Only the first courseware's URL is played; a missing or empty data list
                        // does nothing beyond dismissing the dialog.
                        String url = response.data.get(0).videoUrl;

                        //把这个字符串转换成URI对象
                        Uri uri = Uri.parse(url);

                        //用系统默认的播放器打开视频
                        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW with an explicit video/mp4 type lets the system choose an
                        // installed app that handles that type.
                        videoIntent.setDataAndType(uri, "video/mp4");
                        mContext.startActivity(videoIntent);


                        if (onRefreshRequestListener != null) {
                            //观看之后刷新页面
                            onRefreshRequestListener.onRefreshRequest();
                        }

                        // Marks the row learned locally so its mask shows at once, before the
                        // reload returns.
                        d.learned = true;
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(int requestId, Exception e) {
                    loading.dismiss();
                    BaseToast.showToast(mContext, R.string.connet_net);
                }
            };
            httpService.setHttpListener(httpListener);
            // Request id 100 is not checked by this listener.
            httpService.post(100, req);


        } catch (Exception e) {
            e.printStackTrace();

            // Only when post throws; otherwise the callbacks dismiss it.
            if (loading != null) {
                loading.dismiss();
            }
        }
    }


    public void alert(OnItemClickListener onItemClickListener) {
        new AlertView("提示", "观看此课程需扣除辅修课程 1 次", null, new String[]{"确定", "取消"}, null, mContext, AlertView.Style.Alert, onItemClickListener).show();
    }

    private static final class ViewHolder {
        View view;
        LinearLayout noDataRootLayout;

        ImageView iv_picture;
        ImageView iv_mask;

        TextView tv_name;
        TextView tv_stageName;
        TextView tv_readCount;
        TextView tv_description;
    }


    /**
     * Replaces the adapter's list reference; null or empty sets hasNoData, so getView renders the
     * empty view.
     */
    public void setList(List<FindCoursesRes.Data> mDataList) {
        this.mDataList = mDataList;
        int size = mDataList == null ? 0 : mDataList.size();

        if (size > 0) {
            hasNoData = false;
        } else {
            hasNoData = true;
        }
        notifyDataSetChanged();
    }

    public void addList(List<FindCoursesRes.Data> mDataList) {
        // Appends to the current list; addList only clears hasNoData and never sets it, so an
        // empty page keeps the existing rows.
        this.mDataList.addAll(mDataList);

        int size = this.mDataList == null ? 0 : this.mDataList.size();

        if (size > 0) {
            hasNoData = false;
        }

        notifyDataSetChanged();
    }

    /**
     * Uses system display metrics, the full screen size in pixels, not the list's own size.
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
