/*
 * Reads one application meta-data value from the package manager and returns it as text, with ""
 * for a missing key or a failed lookup.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obnerel.commonsurport.MLog;

public class ManifestUtil {
	private static final String TAG = "ManifestUtil";

	/**
	 * 读 AndroidManifest.xml 里 application 的 meta-data；没有这一项时返回 ""。
	 * 数字类型的值按文字返回。
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Checking get(key) first keeps a missing key from becoming the text "null" through
			// String.valueOf; an integer value of 5 comes back as "5".
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			MLog.e(TAG, "getMetaData() " + key, e);
		}
		return "";
	}
}
