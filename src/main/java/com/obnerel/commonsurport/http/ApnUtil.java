/*
 * Keeps one process-wide instance holding a context and asks ConnectivityManager for the active
 * network on every call. isWap lowercases the access point name and tests its ending.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 判断当前移动网络的接入点是否为 WAP（cmwap、uniwap、3gwap、ctwap 等）。
 */
public class ApnUtil {
	private static ApnUtil instance;
	private Context mContext;

	private ApnUtil(Context context) {
		// Prefers the application context, so the shared instance does not hold an Activity.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Only the first caller's context is kept; contexts passed in later calls are ignored.
	 */
	public static synchronized ApnUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ApnUtil(context);
		}
		return instance;
	}

	/**
	 * 当前接入点名称，小写；没有活动的移动网络时为 ""
	 */
	public String getApn() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE || info.getExtraInfo() == null) {
			return "";
		}
		// For a mobile network the extra info carries the access point name, so "CMWAP" becomes
		// "cmwap", which isWap accepts, while "cmnet" is rejected.
		return info.getExtraInfo().toLowerCase(Locale.US);
	}

	public boolean isWap() {
		return getApn().endsWith("wap");
	}
}
