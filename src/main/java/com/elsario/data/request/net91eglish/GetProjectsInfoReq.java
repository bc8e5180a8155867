/*
 * Carries kssj, jssj, cpbh and userId as strings, matching GetHistoryEarningsInfoReq field for
 * field.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetProjectsInfoReq extends RequestData {

    public String kssj;
    public String jssj;
    public String cpbh;
    public String userId;
}
