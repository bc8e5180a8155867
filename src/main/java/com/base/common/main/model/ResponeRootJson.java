package com.base.common.main.model;

/**
 * 返回的根数据
 *
 */
public class ResponeRootJson {
}
