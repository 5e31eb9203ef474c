/*
 * Validates input text against a precompiled pattern.
 */
package com.ellelor.csms.business.common.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidatorUtil {

    /**
     * Compiled once and reused; the ^, + and $ require every character to lie in U+4E00 to U+9FA5.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * 全部是汉字时为true，空串和null为false
     */
    public static boolean isChinese(String str) {
        if (str == null) {
            return false;
        }
        return CHINESE.matcher(str).matches();
    }
}
