/*
 * Carries three string fields, gybh, gygxbh and gybbh, each null unless set.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetCpGxxxReq extends RequestData {

    public String gybh;
    public String gygxbh;
    public String gybbh;
}
