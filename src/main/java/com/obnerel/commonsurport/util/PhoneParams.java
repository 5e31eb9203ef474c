/*
 * Static readers for the app's own version code and for device facts: model, telephony device ID,
 * OS release text, API level and screen width. The version code and device ID lookups wrap their
 * calls in try blocks, log failures through MLog and return 0 or "" instead of throwing.
 */
package com.obnerel.commonsurport.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.obnerel.commonsurport.MLog;

/**
 * 手机和应用本身的参数
 */
public class PhoneParams {
	private static final String TAG = "PhoneParams";

	/**
	 * 本应用的 versionCode；取不到时为 0
	 */
	public static int getAppSelfVersionCode(Context context) {
		try {
			// Flags 0 asks for only the basic PackageInfo, which already carries versionCode.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			MLog.e(TAG, "getAppSelfVersionCode()", e);
			return 0;
		}
	}

	/**
	 * 设备型号，如 "MI 8"
	 */
	public static String getDeviceType(Context context) {
		return Build.MODEL;
	}

	/**
	 * 没有读取手机状态的权限或不是手机时返回 ""
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getSystemService can return null where no telephony service exists, so tm is checked
			// before getDeviceId is called.
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			// The catch takes any Exception, including the SecurityException raised without the
			// phone-state permission, so a failed lookup ends here as "".
			MLog.w(TAG, "getIMEI()", e);
			return "";
		}
	}

	/**
	 * 系统版本号，如 "9"
	 */
	public static String getPhoneFirmVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 系统 API 级别，如 28
	 */
	public static int getPhoneFirmVersion_int() {
		return Build.VERSION.SDK_INT;
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics on the default display reports the app's usable area, which can leave out
		// system decorations such as a navigation bar, so the width may be smaller than the
		// physical panel.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
