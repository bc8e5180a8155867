/*
 * Reversibly scrambles text. encode Base64-encodes the UTF-8 bytes, shifts each resulting
 * character up by 2 and adds a "Q" prefix; decode drops the first character, undoes the shift and
 * decodes the Base64.
 */
package com.base.common.main.utils;

import java.io.UnsupportedEncodingException;

public class SecurityUtils {


    public static  String decode(String str){
        try {
            char[] c_str=str.substring(1).toCharArray();
            byte[] b_str=new byte[c_str.length];
            for (int i = 0; i <c_str.length; i++) {
                   // Reverses encode's +2 shift before Base64 decoding, so 'C' (67) becomes 'A'
                   // (65) again.
                   b_str[i]= (byte) ((int)c_str[i]-2);
            }
            str=new String(Base64.decode(b_str),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If UTF-8 is unsupported, the input is returned unchanged.
        return str;
    }


    public static  String encode(String str){
        try {
            byte[] b_str = Base64.encode(str.getBytes("UTF-8"));
            char[] c_str=new char[b_str.length];
            for (int i = 0; i <b_str.length; i++) {
                c_str[i]= (char) (b_str[i]+2);
            }
            str="Q"+new String(c_str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }
}
