/*
 * Static wrappers over android.util.Log: log writes at info level, d at debug.
 */
package com.ellelor.csms.business.common.utils;

import android.util.Log;

/**
 * 日志输出，未给tag时用LOG_TAG
 */
public class TLog {
    public static final String LOG_TAG = "SSMS";

    public static void log(String msg) {
        // String.valueOf logs a null msg as the text "null".
        Log.i(LOG_TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
