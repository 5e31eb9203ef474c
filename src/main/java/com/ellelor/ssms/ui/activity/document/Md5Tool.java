/*
 * Turns any string into a fixed-length hex MD5 name, one byte of the digest at a time.
 */
package com.ellelor.ssms.ui.activity.document;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由url生成缓存文件名：字符串的MD5，32位小写十六进制。同一url总得到同一个名字。
 */
public class Md5Tool {

    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // 0xff & b turns the signed byte into 0..255, so byte -1 gives "ff" and byte 10
                // gives "a", which the padding below turns into "0a" so every byte yields two
                // digits.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal String.hashCode, which is not 32 hex characters and may
            // start with a minus sign.
            return String.valueOf(key.hashCode());
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
