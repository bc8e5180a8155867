/*
 * Response entry with bl, gygxbh, gybh, gygxmc and gybbh; three of these match GetCpGxxxReq's
 * fields.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetCpGyxxRes  extends ResponseData{

    public String bl;
    public String gygxbh;
    public String gybh;
    public String gygxmc;
    public String gybbh;
}
