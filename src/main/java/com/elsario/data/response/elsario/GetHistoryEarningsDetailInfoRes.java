/*
 * Entry with dgsy, zsy, ljbh, xmmc and sl strings; the last three match
 * GetEarningsProjectsDetailInfoReq fields.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetHistoryEarningsDetailInfoRes extends ResponseData{

    public String dgsy;
    public String zsy;
    public String ljbh;
    public String xmmc;
    public String sl;
}
