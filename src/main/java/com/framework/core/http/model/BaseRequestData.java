package com.framework.core.http.model;

/**
 * 请求数据基类
 *
 */
public class BaseRequestData {
}
