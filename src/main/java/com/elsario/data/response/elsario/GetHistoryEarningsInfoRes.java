/*
 * Entry with three strings, zcfx, jzfh and ldbc, over ResponseData.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetHistoryEarningsInfoRes  extends ResponseData {

    public String zcfx;
    public String jzfh;
    public String ldbc;
}
