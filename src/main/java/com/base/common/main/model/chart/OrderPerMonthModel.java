/*
 * Bean for one month of order counts: the month number, the current count and a "last" count, all
 * ints with plain accessors.
 */
package com.base.common.main.model.chart;

public class OrderPerMonthModel {

	private int month;
    /**
     * Both counts default to 0 when never set, so a missing value reads as zero orders.
     */
    private int order_num;
    private int order_num_last;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getOrder_num_last() {
        return order_num_last;
    }

    public void setOrder_num_last(int order_num_last) {
        this.order_num_last = order_num_last;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }
}
