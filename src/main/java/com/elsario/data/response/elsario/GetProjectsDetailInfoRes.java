/*
 * Entry with mc, je, kmfl and bh strings over ResponseData.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetProjectsDetailInfoRes  extends ResponseData{

    public String mc;
    public String je;
    public String kmfl;
    public String bh;
}
