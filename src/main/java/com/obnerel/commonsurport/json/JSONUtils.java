/*
 * Holds one shared Gson instance. Parse errors are logged at error level with the target class's
 * simple name before null is returned.
 */
package com.obnerel.commonsurport.json;

import com.google.gson.Gson;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;

/**
 * Gson 解析，解析不了时返回 null 而不抛异常
 */
public class JSONUtils {
	private static final String TAG = "JSONUtils";
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> clz) {
		// NullUtil.isNull decides what counts as empty input; such input returns null without
		// calling Gson.
		if (NullUtil.isNull(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, clz);
		} catch (Exception e) {
			MLog.e(TAG, "fromJson() " + clz.getSimpleName(), e);
			return null;
		}
	}
}
