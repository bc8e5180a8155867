package com.framework.core.http.model;

/**
 * 错误数据基类：失败的请求以它（异常）交给 HttpListener.onError
 *
 */
public class BaseErrorData extends Exception {
}
