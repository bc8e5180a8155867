/*
 * Update response giving an apkUrl and a version stored as a float, so a version must fit one
 * decimal number rather than dotted parts.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

/**
 * 更新返回实体
 *
 */
public class UpdateLoadRes  extends ResponseData {
    String apkUrl;
    float version;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public float getVersion() {
        return version;
    }

    public void setVersion(float version) {
        this.version = version;
    }
}
