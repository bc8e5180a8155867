/*
 * Carries sr, xmmc and ljbh as strings, each null unless set.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetProjectsDetailInfoReq extends RequestData {

    public String sr;
    public String xmmc;
    public String ljbh;
}
