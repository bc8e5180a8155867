/*
 * Bean for one month of contract figures: an int month and two amounts, the current one and a
 * "last" one, both kept as strings.
 */
package com.base.common.main.model.chart;

public class ContractPerMonthModel {

	/**
	 * The amounts are text, so any chart arithmetic needs the caller to parse them. Unset amounts
	 * are null.
	 */
	private String contract_amount;
    private String contract_amount_last;
    private int month;

    public String getContract_amount_last() {
        return contract_amount_last;
    }

    public void setContract_amount_last(String contract_amount_last) {
        this.contract_amount_last = contract_amount_last;
    }

    public String getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
