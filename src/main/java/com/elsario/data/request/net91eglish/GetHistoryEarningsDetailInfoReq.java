/*
 * Carries kssj, jssj, type and userId as strings; GetHistoryEarningsInfoReq has cpbh instead of
 * type.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class GetHistoryEarningsDetailInfoReq extends RequestData {

    public String kssj;
    public String jssj;
    public String type;
    public String userId;
}
