/*
 * Carries user account details as strings: employee number and name, department, account, phone,
 * balance and bcj.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetUserInfoRes  extends ResponseData {

    public String ygbh;//	员工编号
    public String ygmc;//	员工名称
    public String bm;//	部门
    public String zh;//	账号
    public String dh;//	手机号
    public String ye;//余额
    public String bcj;
}
