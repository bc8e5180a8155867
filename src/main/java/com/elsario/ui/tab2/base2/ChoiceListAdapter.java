/*
 * Binds filter options as rows of text, colouring the row at selectedIndex differently from the
 * rest, and redraws all rows on each selection change.
 */
package com.elsario.ui.tab2.base2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.common.main.utils.ColorUtil;
import com.elsario.R;

import java.util.List;

/**
 * 筛选下拉列表（单选）：选中行文字为橙色。Tab3 的筛选栏也用它。
 */
public class ChoiceListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    /**
     * -1 while nothing is chosen.
     */
    public int selectedIndex = -1;

    /**
     * The list is stored as given; selectedIndex is public so callers can read the current choice
     * directly.
     */
    public ChoiceListAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Toggles: choosing the chosen row again clears the choice (-1).
     */
    public void setSelectedIndex(int index) {
        // Example: with row 2 chosen, setSelectedIndex(2) gives -1 and setSelectedIndex(3) gives
        // 3.
        selectedIndex = (selectedIndex == index) ? -1 : index;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_choice, parent, false);
        }
        TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
        tv_choice.setText(mList.get(position));
        // Colour is set on every bind, so a recycled row drops the highlight of the row it showed
        // before.
        tv_choice.setTextColor(position == selectedIndex ? ColorUtil.rgb("FC8D20") : ColorUtil.rgb("333333"));
        return view;
    }
}
