/*
 * Renders order detail line items, one row per OrderDetailModel held by the BaseHttpAdapter
 * superclass. getView inflates the row layout, looks up its eight text views and fills them from
 * the item. Counts and order and product numbers appear as plain text, while price, tax and total
 * are prefixed with the ￥ sign.
 */
package com.base.common.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.common.main.model.order.detail.OrderDetailModel;
import com.elsario.R;
import com.elsario.ui.BaseHttpAdapter;

import java.util.List;

public class OrderDetailListAdapter extends BaseHttpAdapter<OrderDetailModel> {
    private Context mContext;
    public OrderDetailListAdapter(Context context,
                                List<OrderDetailModel> list) {
        // The second argument is zero; the layout actually shown is the one getView inflates.
        super(context, 0, list);
        mContext = context;
    }

    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }


    /**
     * These view fields are reassigned on every getView call, so they hold only the most recently
     * built row's views and carry nothing between rows.
     */
    private TextView tv_sendCount;
    private TextView tv_order_no;
    private TextView tv_product_no;
    private TextView tv_cancelCount;
    private TextView tv_num;
    private TextView tv_price;
    private TextView tv_tax;
    private TextView tv_total_price;



    public View getView(int position, View convertView, ViewGroup parent) {

        View view =  LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.list_item_order_detail, null);
        tv_sendCount = (TextView) view.findViewById(R.id.tv_sendCount);
        tv_order_no= (TextView) view.findViewById(R.id.tv_order_no);
        tv_product_no= (TextView) view.findViewById(R.id.tv_product_no);
        tv_cancelCount= (TextView) view.findViewById(R.id.tv_cancelCount);
        tv_num= (TextView) view.findViewById(R.id.tv_num);
        tv_price= (TextView) view.findViewById(R.id.tv_price);
        tv_tax= (TextView) view.findViewById(R.id.tv_tax);
        tv_total_price= (TextView) view.findViewById(R.id.tv_total_price);
        // Prefixing an empty string turns each value into text, so a null field shows as null
        // instead of failing.
        tv_sendCount.setText(""+getItem(position).getSendCount());
        tv_order_no.setText(""+getItem(position).getOrder_no());
        tv_product_no.setText(""+getItem(position).getProduct_no());
        tv_cancelCount.setText(""+getItem(position).getCancelCount());
        tv_num.setText(""+getItem(position).getNum());
        tv_price.setText("￥"+getItem(position).getPrice());
        tv_tax.setText("￥"+getItem(position).getTax());
        tv_total_price.setText("￥"+getItem(position).getTotal_price());
        return view;
    }
}
