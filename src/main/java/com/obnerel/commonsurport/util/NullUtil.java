/*
 * Emptiness checks for strings, collections, maps, arrays and plain objects; every overload
 * returns true for null, and all but the Object one also return true when there is no content.
 */
package com.obnerel.commonsurport.util;

import java.util.Collection;
import java.util.Map;

/**
 * 空判断。字符串为 null、长度为 0 或只有空白时为空；文字 "null" 不算空。
 */
public class NullUtil {

	public static boolean isNull(String str) {
		// trim() strips only characters at or below U+0020, so a string made only of full-width
		// spaces (U+3000) is not treated as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNull(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNull(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isNull(Object[] array) {
		return array == null || array.length == 0;
	}

	/**
	 * Java picks this overload only when no more specific one fits the static type, so a String
	 * passed as Object lands here and an empty string then counts as not null.
	 */
	public static boolean isNull(Object obj) {
		return obj == null;
	}
}
