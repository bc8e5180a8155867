/*
 * Bean for one product line of an order: the order and product numbers, name, quantity, price,
 * tax, total, and sent and cancelled counts. The order number links the line to an order. Each
 * setter only stores its value, and each getter returns it unchanged.
 */
package com.base.common.main.model.order.detail;

public class OrderDetailModel {

	private String order_no;
    private String product_no;
    private String name;
    /**
     * num is an int quantity and defaults to 0.
     */
    private int num;
    /**
     * Price, tax and total are strings set independently. total_price is not computed from num,
     * price or tax here, so the three can disagree unless the caller keeps them consistent.
     */
    private String price;
    private String tax;
    private String total_price;
    /**
     * Sent and cancelled counts default to 0 and are not checked against num, so their sum may
     * exceed the quantity.
     */
    private int  sendCount;
    private int cancelCount;

	public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getProduct_no() {
        return this.product_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return this.price;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTax() {
        return this.tax;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price() {
        return this.total_price;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public int getSendCount() {
        return this.sendCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public int getCancelCount() {
        return this.cancelCount;
    }
}
