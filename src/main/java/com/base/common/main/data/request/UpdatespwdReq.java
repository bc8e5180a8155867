/*
 * Request to change the security password. It carries the WeChat openId, the current password and
 * the new one, each a package-private field with a getter and setter, and does no checking here.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 修改安全密码
 *
 */
public class UpdatespwdReq extends RequestData {
    /**微信openId*/
   String openId;
    /**所属员工的安全密码*/
    String spwd;
    /**新安全密码*/
    String newspwd;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSpwd() {
        return spwd;
    }

    public void setSpwd(String spwd) {
        this.spwd = spwd;
    }

    public String getNewspwd() {
        return newspwd;
    }

    public void setNewspwd(String newspwd) {
        this.newspwd = newspwd;
    }
}
