/*
 * Converts between byte streams and strings, using the platform default charset in both
 * directions.
 */
package com.base.common.main.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public final static int DEFAULT_BUF_SIZE = 4096;

    public static String toString(InputStream inStream) throws IOException {
        return toString(inStream, DEFAULT_BUF_SIZE);
    }

    public static String toString(InputStream inStream, int bufSize)
            throws IOException {
        final byte[] buf = new byte[bufSize];
        final ByteArrayOutputStream bufArray = new ByteArrayOutputStream();
        while (true) {
            // Reading stops at end of stream (-1) and also when read returns 0, so a bufSize of 0
            // yields an empty string.
            final int count = inStream.read(buf, 0, buf.length);
            if (count <= 0) {
                break;
            }
            bufArray.write(buf, 0, count);
        }

        // The stream is not closed here, so the caller keeps ownership of it.
        return new String(bufArray.toByteArray());
    }

    public static InputStream String2InputStream(String str) {
        return new ByteArrayInputStream(
                str.getBytes());
    }

}
