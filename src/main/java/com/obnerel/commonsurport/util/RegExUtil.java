/*
 * Removes every character in a fixed class of ASCII and full-width punctuation plus whitespace.
 */
package com.obnerel.commonsurport.util;

import java.util.regex.Pattern;

/**
 * 正则相关
 */
public class RegExUtil {
	/**
	 * 文件名里不能用或不宜用的字符
	 */
	private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"\\s！￥…（）—【】‘；：”“’。，、？]");

	/**
	 * 去掉特殊字符，只留下字母、数字、汉字、下划线和减号等；null 返回 ""
	 */
	public static String filterSpecialStr(String str) {
		if (str == null) {
			return "";
		}
		// Example: "a b/c。d" becomes "abcd"; \s already removes spaces, tabs and newlines, so
		// trim() only drops other control characters below U+0020.
		return SPECIAL.matcher(str).replaceAll("").trim();
	}
}
