/*
 * Response entry with fxxmbh, fxxmmc, fxbl and kmfl, all as strings.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetCpGxxxRes  extends ResponseData{

    public String fxxmbh;
    public String fxxmmc;
    public String fxbl;
    public String kmfl;
}
