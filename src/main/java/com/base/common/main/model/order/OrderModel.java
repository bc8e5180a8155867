/*
 * Bean for one order row: number, amount, state, customer and seller numbers, two dates held as
 * longs, and an overdue-style count. Accessors only store and return values; nothing is validated
 * or derived.
 */
package com.base.common.main.model.order;

public class OrderModel {

	private String order_no;
    /**
     * The dates are raw longs that stay 0 if never set. No unit is applied here, so callers must
     * agree on one.
     */
    private long  signed_date;
    /**
     * The amount is kept as a string, so sorting or summing needs parsing first.
     */
    private String amount;
    private String state;
    private String customerNo;
    private String salerNo;
    private long demandDate;
    
    /**
     * overCount is an int with a 0 default and is independent of the dates; nothing here computes
     * it from them.
     */
    private int  overCount;
    

	public int getOverCount() {
		return overCount;
	}

	public void setOverCount(int overCount) {
		this.overCount = overCount;
	}

	public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public long getSigned_date() {
        return signed_date;
    }

    public void setSigned_date(long signed_date) {
        this.signed_date = signed_date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public long getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(long demandDate) {
        this.demandDate = demandDate;
    }

    public String getSalerNo() {
        return salerNo;
    }

    public void setSalerNo(String salerNo) {
        this.salerNo = salerNo;
    }
}
