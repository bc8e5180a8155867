/*
 * Request body carrying one account value; it has a setter but no getter.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 按编号查询人员请求实体
 *
 */
public class ServiceQueryRyByBhReq extends RequestData {
	private String account;

	public void setAccount(String account) {
		this.account = account;
	}
}
