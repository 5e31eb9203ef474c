/*
 * Null-safe string tests used across the app.
 */
package com.ellelor.csms.business.common.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null、空串，或只含空格、制表、回车、换行的串都算空
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input)) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only these four characters count as blank, so a full-width space or other Unicode
            // whitespace makes the string non-empty.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 两个都为null时相等，只有一个为null时不等
     */
    public static boolean equals(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * 整数串原样返回，其他（含null）返回空串
     */
    public static String numberOrEmpty(String input) {
        try {
            // parseInt rejects null, decimals such as "3.5" and values beyond int range such as
            // "99999999999"; "+5" passes and is returned as is.
            Integer.parseInt(input);
            return input;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
