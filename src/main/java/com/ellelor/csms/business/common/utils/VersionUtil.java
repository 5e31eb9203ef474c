/*
 * Looks up this app's own PackageInfo to read its versionCode.
 */
package com.ellelor.csms.business.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtil {

    /**
     * 本应用的versionCode，读不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 requests no optional package details; only versionCode is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
