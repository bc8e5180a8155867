/*
 * Feeds a ListView rows of device status mixed with group header rows, all held as one list of
 * DeviceStateModel items. An item is a header when its device number appears in listTag. isEnabled
 * and getView make the same test, so headers are never clickable and always use the tag layout.
 * Device rows map the state code to a label, icon and color, and show the device number followed
 * by its position.
 */
package com.base.common.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.main.model.device.DeviceStateModel;
import com.base.common.main.utils.ColorUtil;
import com.elsario.R;

import java.util.List;

public class DeviceGroupListAdapter extends BaseAdapter {
    /**
     * Indexed by the state branches in getView: 0 for state 20, 1 for 10, 2 for 40 and 3 for 30.
     */
    String[] mColors = { "#7ee983", "#f9e872", "#d4d4d4","#fc8888"};
    /** 分组属性 */
    private List<String>            listTag     = null;
    /**
     * Kept by reference as passed in, so getCount and getItem see whatever the caller later puts
     * in this list.
     */
    private List<DeviceStateModel>            list        = null;
    private Context                 mContext    = null;

    public DeviceGroupListAdapter(Context context, List<DeviceStateModel> objects, List<String> listTag){

        this.listTag = listTag;
        this.list = objects;
        this.mContext = context;
    }

    @Override
    public boolean isEnabled(int position) {// 行的分组的那一行不可点
        return listTag.contains(getItem(position).getDevice_no()) ? false : super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Same test as isEnabled, so a device whose number equals a tag string is drawn and
        // disabled as a header.
        if (listTag.contains(getItem(position).getDevice_no())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.device_group_list_item_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.group_list_item_text);
            textView.setText(getItem(position).getDevice_no());
        } else {

            view = LayoutInflater.from(mContext).inflate(R.layout.device_group_list_item, null);
            TextView tv_device_state =(TextView)view.findViewById( R.id.tv_device_state);
            TextView tv_device_no = (TextView)view.findViewById( R.id.tv_device_no);
            ImageView iv_device_state = (ImageView) view.findViewById( R.id.iv_device_state );
            // These are four separate exact-string checks, so a state outside 20, 10, 40 and 30,
            // or null, matches none and keeps the layout's default text, icon and color.
            if("20".equals(getItem(position).getState())){
                tv_device_state.setText( "运行" );
                iv_device_state.setImageResource( R.drawable.icon_function );
                tv_device_state.setTextColor( ColorUtil.rgb(mColors[0]) );
            }
            if("10".equals(getItem(position).getState())){
                tv_device_state.setText( "空闲" );
                iv_device_state.setImageResource( R.drawable.icon_free );
                tv_device_state.setTextColor( ColorUtil.rgb(mColors[1]) );
            }
            if("40".equals(getItem(position).getState())){
                tv_device_state.setText( "停机" );
                iv_device_state.setImageResource( R.drawable.icon_offline );
                tv_device_state.setTextColor( ColorUtil.rgb(mColors[2]) );
            }
            if("30".equals(getItem(position).getState())){
                tv_device_state.setText( "故障" );
                iv_device_state.setImageResource( R.drawable.icon_fault );
                tv_device_state.setTextColor( ColorUtil.rgb(mColors[3]) );
            }
            // Example: number A1 at position B2 shows as A1(B2), and a null position prints as
            // null.
            tv_device_no.setText( getItem(position).getDevice_no()+"("+getItem(position).getDevice_position()+")" );
        }

        return view;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list asks for no position.
        return list != null ? list.size() : 0;
    }

    @Override
    public DeviceStateModel getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return list != null ? list.size() : 0;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
