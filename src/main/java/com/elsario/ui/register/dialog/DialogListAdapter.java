/*
 * Binds each string to a row with a text and a check icon, and redraws all rows whenever the
 * selection changes, so one index decides which row is checked.
 */
package com.elsario.ui.register.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsario.R;

import java.util.List;

/**
 * 单选对话框的列表：被点的那一行显示选中图标，其余显示未选中。用户资料编辑的 DialogChoice 也用它。
 */
public class DialogListAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mList;
	/** -1 表示没有选中 */
	private int selectedIndex = -1;

	public DialogListAdapter(Context context, List<String> list) {
		mContext = context;
		mList = list;
	}

	/**
	 * Plain set, no toggle: choosing the same row again keeps it; an index outside the list checks
	 * no row.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public String getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.list_item_dialog_choice, parent, false);
		}
		TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
		ImageView iv_choice = (ImageView) view.findViewById(R.id.iv_choice);
		tv_choice.setText(mList.get(position));
		// The icon is set on every bind, so a recycled row never keeps another row's check.
		iv_choice.setImageResource(position == selectedIndex ? R.drawable.img_checked : R.drawable.img_unchecked);
		return view;
	}
}
