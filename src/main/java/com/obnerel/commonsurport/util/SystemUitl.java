/*
 * Two system helpers: opening a URL with an ACTION_VIEW intent, skipped for null or blank text,
 * and sleeping the current thread without losing its interrupt status.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.obnerel.commonsurport.MLog;

public class SystemUitl {
	private static final String TAG = "SystemUitl";

	/**
	 * 用系统浏览器打开 url；没有可用的浏览器时只记日志
	 */
	public static void gotoBrowser(Activity activity, String url) {
		if (NullUtil.isNull(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			MLog.e(TAG, "gotoBrowser() " + url, e);
		}
	}

	/**
	 * 阻塞当前线程，单位为毫秒
	 */
	public static void sleepNsecond(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that InterruptedException clears, so callers further up
			// can still see the interrupt; the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}
}
