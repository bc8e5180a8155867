package com.elsario.ui;

/**
 * HTTP请求接口，用于实现不同的业务。
 */

public interface BusinessInterface {

	/**
	 * 请求成功后，将调用该方法处理数据。
	 * 
	 * @param result JSON数据
	 */
	public void onHttpSuccess(int requestId, String result);

	/**
	 * 请求失败时调用，实现类自行处理错误状况。
	 * 
	 * @param error 捕获到的异常
	 */
	public void onHttpError(int requestId, Exception error);
}
