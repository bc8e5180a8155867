/*
 * Entry with xmmc, bl and kmfl, all held as strings.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetProductDetailInfoRes  extends ResponseData{

    public String xmmc;
    public String bl;
    public String kmfl;
}
