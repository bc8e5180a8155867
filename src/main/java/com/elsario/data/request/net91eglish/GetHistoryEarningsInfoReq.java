/*
 * Same four string fields as GetProjectsInfoReq: kssj, jssj, cpbh and userId, null unless set.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetHistoryEarningsInfoReq extends RequestData {

    public String kssj;
    public String jssj;
    public String cpbh;
    public String userId;
}
