/*
 * Normalizes date strings to yyyy-MM-dd.
 */
package com.base.common.main.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式化
 *
 */
public class DateUtil {
	/** "yyyy-MM-dd HH:mm:ss" 或 "yyyyMMdd" 等 → "yyyy-MM-dd" */
	public static String parseDate(String date) throws ParseException {
		// A dash picks the dashed pattern; parse reads only the leading match, so a trailing time
		// is dropped.
		String pattern = date.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd";
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
				.format(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
	}
}
