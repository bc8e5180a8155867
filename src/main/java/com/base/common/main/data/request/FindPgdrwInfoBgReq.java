/*
 * Request body carrying the two identifiers pgdrwbh and gygxbh through plain getters and setters
 * on top of the shared RequestData base.
 */
package com.base.common.main.data.request;

import com.base.common.main.data.RequestData;

/**
 * 工单详情请求实体
 *
 */
public class FindPgdrwInfoBgReq  extends RequestData {
    private  String pgdrwbh;
    private  String gygxbh;
    public String getPgdrwbh() {
        return pgdrwbh;
    }

    public void setPgdrwbh(String pgdrwbh) {
        this.pgdrwbh = pgdrwbh;
    }

    public String getGygxbh() {
        return gygxbh;
    }

    public void setGygxbh(String gygxbh) {
        this.gygxbh = gygxbh;
    }
}
