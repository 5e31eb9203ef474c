/*
 * Holds the folder for installer files. The path ends in a slash, so a file name can follow
 * directly.
 */
package com.ellelor.csms.business.config;

import android.os.Environment;

/**
 * 应用中心下载的安装包存放目录，安装包名为"应用名.apk"
 */
public class ConfigAppPath {

    public static String downLoadPath = Environment.getExternalStorageDirectory() + "/SSMS/Apps/";
}
