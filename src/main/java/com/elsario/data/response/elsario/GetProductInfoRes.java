/*
 * Entry with wlbh, cpbh and cpmc; cpbh matches the request's field.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetProductInfoRes  extends ResponseData{

    public String wlbh;
    public String cpbh;
    public String cpmc;
}
