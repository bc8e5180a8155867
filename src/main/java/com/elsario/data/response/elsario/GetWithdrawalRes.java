package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

/**
 * 提现
 */
public class GetWithdrawalRes extends ResponseData {

}
