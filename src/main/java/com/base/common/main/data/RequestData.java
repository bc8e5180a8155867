package com.base.common.main.data;

import com.framework.core.http.model.BaseRequestData;

/**
 * 请求数据
 *
 */
public class RequestData extends BaseRequestData {
}
