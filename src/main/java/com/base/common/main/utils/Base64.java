/*
 * Thin wrapper over android.util.Base64 using NO_WRAP, so encoded output has no line breaks.
 */
package com.base.common.main.utils;

/**
 * 标准 Base64 编解码（字节进，ASCII 字节出）
 *
 */
public class Base64 {
	public static byte[] encode(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] data) {
		return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
	}
}
