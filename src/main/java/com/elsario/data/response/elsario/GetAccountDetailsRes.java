/*
 * One account detail row with je, lx, sj and lslx as strings.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class GetAccountDetailsRes extends ResponseData {

    public String je;
    public String lx;
    public String sj;
    public String lslx;
}
