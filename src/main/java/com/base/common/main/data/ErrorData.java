package com.base.common.main.data;

import com.framework.core.http.model.BaseErrorData;

import java.io.Serializable;

/**
 * 错误数据
 *
 */
public class ErrorData extends BaseErrorData implements Serializable {
}
