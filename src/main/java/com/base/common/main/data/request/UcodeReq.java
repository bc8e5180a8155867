/*
 * Verification code request holding only the code type, read and written through its accessors.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 获取验证码
 *
 */
public class UcodeReq extends RequestData {
    /** 验证码类型*/
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
