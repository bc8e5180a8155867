/*
 * Callback pair for a request's text result or its failure, keyed by request code.
 */
package com.framework.core.http;

public interface HttpListener {
	
	public void onSuccess(int requestCode, String result);
	
	public void onError(int requestCode, Exception error);
}
