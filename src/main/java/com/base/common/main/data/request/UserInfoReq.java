package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 用户信息请求实体
 *
 */
public class UserInfoReq extends RequestData {
}
