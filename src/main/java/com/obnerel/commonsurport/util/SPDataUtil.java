/*
 * Wraps one private SharedPreferences file named SP_NAME, opened once in the constructor; string
 * reads default to "", int reads to the caller's default.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本模块自己的 SharedPreferences 读写
 */
public class SPDataUtil {
	private static final String SP_NAME = "commonsurport_data";
	private SharedPreferences mSp;

	public SPDataUtil(Context context) {
		mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public String getStringValue(String key) {
		return mSp.getString(key, "");
	}

	public void saveStringValue(String key, String value) {
		// apply() updates the in-memory map at once and writes to disk in the background, so a
		// read right after sees the value but a process crash can lose it.
		mSp.edit().putString(key, value).apply();
	}

	public int getIntValue(String key, int defValue) {
		return mSp.getInt(key, defValue);
	}

	public void saveIntValue(String key, int value) {
		mSp.edit().putInt(key, value).apply();
	}
}
