/*
 * Lazily creates one shared instance that holds no state. isConnected asks ConnectivityManager
 * afresh on each call, using the context passed in.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接检查
 */
public class ConnectChecker {
	private static ConnectChecker instance;

	public static synchronized ConnectChecker getInstance() {
		if (instance == null) {
			instance = new ConnectChecker();
		}
		return instance;
	}

	/**
	 * 有已连接的活动网络时返回 true
	 */
	public boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that exists but is still connecting counts as not connected.
		return info != null && info.isConnected();
	}
}
