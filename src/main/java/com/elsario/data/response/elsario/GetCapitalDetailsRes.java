/*
 * Same four string fields as GetAccountDetailsRes, but without a ResponseData base.
 */
package com.elsario.data.response.elsario;

public class GetCapitalDetailsRes {

    public String je;
    public String lx;
    public String sj;
    public String lslx;
}
