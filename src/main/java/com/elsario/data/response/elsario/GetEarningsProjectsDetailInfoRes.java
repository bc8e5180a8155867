/*
 * Entry with mc, je and bh strings; GetProjectsDetailInfoRes adds kmfl.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetEarningsProjectsDetailInfoRes extends ResponseData{

    public String mc;
    public String je;
    public String bh;
}
