package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 重置密码请求实体
 *
 */
public class ResetPwdReq extends RequestData {
}
