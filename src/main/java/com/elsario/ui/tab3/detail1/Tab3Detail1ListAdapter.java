/*
 * Grid adapter for course cards, with a full-screen placeholder cell when there is no data.
 * Tapping a card opens the course right away if it is free or already learned; otherwise the user
 * must confirm first. Opening a course fetches its courseware and passes the pages and title to
 * the book screen. It then asks the listener to reload the grid and marks the card as learned.
 * setList replaces the data and sets the no-data flag, and addList appends data.
 */
package com.elsario.ui.tab3.detail1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.main.data.response.AudioPictureRes;
import com.base.common.main.http.HttpService;
import com.framework.core.http.HttpListener;
import com.google.gson.Gson;
import com.elsario.R;
import com.elsario.data.request.net91eglish.FindCoursewaresByCourseIdReq;
import com.elsario.data.response.elsario.FindCoursesRes;
import com.elsario.ui.base.BaseListAdapter;
import com.elsario.ui.dialog.LoadingDialog;
import com.elsario.ui.tab3.OnRefreshRequestListener;
import com.elsario.ui.tab3.book.Tab3BookActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.third.alertview.AlertView;
import com.third.alertview.OnItemClickListener;
import com.third.view.BaseToast;

import java.util.List;

public class Tab3Detail1ListAdapter extends BaseListAdapter<FindCoursesRes.Data> {

  /**
   * Usually the refresh fragment; while it is null, opening a course triggers no reload.
   */
  OnRefreshRequestListener onRefreshRequestListener;

  public void setRefreshRequestListener(OnRefreshRequestListener onRefreshRequestListener) {
    this.onRefreshRequestListener = onRefreshRequestListener;
  }

  public Tab3Detail1ListAdapter(Context context, List<FindCoursesRes.Data> dataList) {
    super(context, dataList);
  }

  /**
   * Views are recycled through the holder stored as the tag; view type 0 inflates the placeholder
   * and any other type inflates the course card.
   */
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      int itemType = getItemViewType(position);
      if (itemType == 0) {
        convertView = ((Activity) mContext).getLayoutInflater()
            .inflate(R.layout.emptyview_tab2_detail2_listview, parent, false);
        holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
      } else {
        convertView = ((Activity) mContext).getLayoutInflater()
            .inflate(R.layout.list_item_tab3_detail1, parent, false);
        holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
        holder.iv_mask = convertView.findViewById(R.id.iv_mask);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        holder.tv_readCount = (TextView) convertView.findViewById(R.id.tv_readCount);
        holder.view = convertView;
      }
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    if (hasNoData) {
      // The placeholder is sized to the full display, for example 1080 by 1920 pixels, so it fills
      // the grid area.
      AbsListView.LayoutParams lp =
          new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight());
      holder.noDataRootLayout.setLayoutParams(lp);
    } else {
      // The course is captured per bind, and the click listener is set again on each bind, so a
      // recycled card never opens the course it showed before.
      final FindCoursesRes.Data d = mDataList.get(position);
      ImageLoader.getInstance().displayImage(d.picture, holder.iv_picture);
      holder.tv_readCount.setText(d.readCount + "人已观看");
      holder.tv_name.setText(d.name);
      if (d.learned) {
        holder.iv_mask.setVisibility(View.VISIBLE);
      } else {
        holder.iv_mask.setVisibility(View.INVISIBLE);
      }
      holder.view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // A free or learned course opens directly; for any other course, only the dialog's first
          // button opens it.
          if (d.free || d.learned) {
            onClickCourse(d);
          } else {
            alert(new OnItemClickListener() {
              @Override public void onItemClick(Object o, int position) {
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

  /**
   * Fetches the courseware and opens the book screen. The callbacks dismiss the dialog; the catch
   * block does when sending throws.
   */
  public void onClickCourse(final FindCoursesRes.Data d) {
    // Shown before the request; each callback dismisses it, and the catch block does when building
    // or sending the request throws.
    final LoadingDialog loading = new LoadingDialog(mContext);
    loading.show();
    final String title = d.name;
    try {
      FindCoursewaresByCourseIdReq req = new FindCoursewaresByCourseIdReq();
      req.id = d.id;
      // The flag is sent as the text "true" or "false".
      req.learned = d.learned + "";
      HttpService httpService = new HttpService(mContext);
      HttpListener httpListener = new HttpListener() {
        @Override public void onSuccess(int requestId, String response) {
          loading.dismiss();
          AudioPictureRes r = new Gson().fromJson(response, AudioPictureRes.class);
          // A code other than "success" only shows the server message; the data is still checked,
          // so one reply can both show a toast and open the book.
          if (r != null && !"success".equals(r.code)) {
            BaseToast.showToast(mContext, r.message);
          }
          if (r != null && r.data != null && r.data.size() > 0) {
            Intent intent = new Intent(mContext, Tab3BookActivity.class);
            // The pages and title are handed over through static fields set before the activity
            // starts; the intent itself carries no extras.
            Tab3BookActivity.list = r.data;
            Tab3BookActivity.title = title;
            mContext.startActivity(intent);
            // The listener reloads page 1, and marking the card learned and notifying shows its
            // mask at once.
            if (onRefreshRequestListener != null) {
              onRefreshRequestListener.onRefreshRequest();
            }
            d.learned = true;
            notifyDataSetChanged();
          }
        }

        @Override public void onError(int requestId, Exception error) {
          loading.dismiss();
          BaseToast.showToast(mContext, R.string.connet_net);
        }
      };
      httpService.setHttpListener(httpListener);
      // Id 100 is only passed back to the callbacks, which do not check it.
      httpService.sendRequest(100, req);
    } catch (Exception e) {
      e.printStackTrace();
      if (loading != null) {
        loading.dismiss();
      }
    }
  }

  /**
   * Button order matters: index 0 is the first button, which the callback in getView treats as
   * confirm.
   */
  public void alert(OnItemClickListener onItemClickListener) {
    new AlertView("提示", "观看此课程需扣除辅修课程 1 次", null,
        new String[] { "确定", "取消" },
        null,
        mContext,
        AlertView.Style.Alert,
        onItemClickListener)
        .show();
  }

  public void setList(List<FindCoursesRes.Data> dataList) {
    this.mDataList = dataList;
    // A null list counts as zero, so null and empty both set the no-data placeholder.
    int count = this.mDataList == null ? 0 : mDataList.size();
    if (count > 0) {
      hasNoData = false;
    } else {
      hasNoData = true;
    }
    notifyDataSetChanged();
  }

  public void addList(List<FindCoursesRes.Data> dataList) {
    // The callers pass only non-empty pages. This never sets hasNoData to true, so an earlier
    // placeholder is cleared by the first appended page.
    this.mDataList.addAll(dataList);
    int count = this.mDataList == null ? 0 : mDataList.size();
    if (count > 0) {
      hasNoData = false;
    }
    notifyDataSetChanged();
  }

  /**
   * Caches the views of one cell; a placeholder cell fills only its root layout, and a course card
   * fills the picture, mask, text and click views.
   */
  private static final class ViewHolder {

    View iv_mask;
    LinearLayout noDataRootLayout;
    TextView tv_name;
    TextView tv_readCount;
    TextView tv_hours;
    TextView tv_baseCount;
    TextView tv_description;
    TextView tv_courseType;
    TextView tv_courseTypeName;
    TextView tv_stageName;
    TextView tv_courseOrder;
    ImageView iv_picture;
    TextView tv_free;
    TextView tv_learned;
    View view;
  }

  private int getScreenWidth() {
    // Uses the system display metrics, which give the whole display size rather than the size of
    // this window.
    DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
    return displayMetric.widthPixels;
  }

  private int getScreenHeight() {
    DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
    return displayMetric.heightPixels;
  }
}
