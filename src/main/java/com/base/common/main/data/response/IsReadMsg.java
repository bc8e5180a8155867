/*
 * Response carrying hasNewMessage as a String, so whatever flag value the server sends is kept as
 * text.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

public class IsReadMsg extends ResponseData {
	private String hasNewMessage;

	public String getHasNewMessage() {
		return hasNewMessage;
	}

	public void setHasNewMessage(String hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

	
}
