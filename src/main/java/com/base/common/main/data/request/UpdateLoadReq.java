package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 版本更新请求实体
 *
 */
public class UpdateLoadReq extends RequestData {
}
