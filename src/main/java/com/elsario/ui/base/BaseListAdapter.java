/*
 * Generic ArrayAdapter base that keeps its own reference to the data list. When that list is null
 * or empty, it reports a single placeholder row of view type 0 instead of data rows of type 1.
 */
package com.elsario.ui.base;

import android.content.Context;
import android.os.Handler;
import android.widget.ArrayAdapter;

import java.util.List;

public class BaseListAdapter<T> extends ArrayAdapter<T> {
	protected List<T> mDataList;
	protected Context mContext;
	/**
	 * True while the list is null or empty; getCount then returns 1 and getItem returns null.
	 */
	protected boolean hasNoData;
	protected Handler mHandler;
	

	public BaseListAdapter(Context context, List<T> objects) {
		super(context, 0, objects);
		mContext = context;
		mDataList = objects;
		if (mDataList == null || mDataList.isEmpty()) {
			hasNoData = true;
		}
	}

	public BaseListAdapter(Context context, List<T> objects, Handler handler) {
		super(context, 0, objects);
		mContext = context;
		mDataList = objects;
		mHandler= handler;
		if (mDataList == null || mDataList.isEmpty()) {
			hasNoData = true;
		}
	}

	/**
	 * Swaps in a new list and recomputes hasNoData. getCount and getItem read mDataList, so the
	 * new list is what the adapter reports.
	 */
	public void updateListView(List<T> dataList) {
		mDataList = dataList;
		hasNoData = mDataList == null || mDataList.isEmpty();
		notifyDataSetChanged();
	}
	public void renoveall() {
		// Clears in place the same list object the caller passed in; the placeholder row follows.
		mDataList.removeAll(mDataList);
		hasNoData = true;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Example: a list of 3 items gives 3; an empty or null list gives 1, the placeholder row.
		return hasNoData ? 1 : mDataList == null || mDataList.isEmpty() ? 0
				: mDataList.size();
	}

	@Override
	public T getItem(int position) {
		return hasNoData ? null : mDataList.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		return hasNoData ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
