/*
 * Every call fetches the preferences file through BaseApplication.mContext, so these methods work
 * only once that context is set. Writes use apply: a later get sees the value at once, while
 * saving to disk happens in the background.
 */
package com.ellelor.csms.business.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellelor.csms.ui.base.BaseApplication;

/**
 * 全应用共用的一个SharedPreferences文件（登录信息、联网开关、各页的选择等）
 */
public class SharedPreferencesManager {

    public static final String PREFS_NAME = "ssms_preferences";

    /**
     * The same name and private mode are used each time, so every caller shares one file.
     */
    private static SharedPreferences getPreferences() {
        return BaseApplication.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有这个键时返回null
     */
    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply returns without waiting, and it does not report whether the disk write succeeded.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 没有这个键时返回false
     */
    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
