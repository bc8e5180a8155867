/*
 * Delegates colour string parsing to BaseFragment.rgb.
 */
package com.base.common.main.utils;

import com.elsario.ui.fragment.BaseFragment;

/**
 * 颜色工具：解析 "fc8d20" 或 "#fc8d20"
 *
 */
public class ColorUtil {
	public static int rgb(String color) {
		return BaseFragment.rgb(color);
	}
}
