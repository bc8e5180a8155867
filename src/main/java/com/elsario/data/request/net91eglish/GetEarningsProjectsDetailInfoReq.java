/*
 * Five string fields: the three of GetProjectsDetailInfoReq plus sl and bh.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetEarningsProjectsDetailInfoReq extends RequestData {

    public String sr;
    public String xmmc;
    public String ljbh;
    public String sl;
    public String bh;
}
