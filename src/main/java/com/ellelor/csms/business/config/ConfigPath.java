/*
 * Every path is built once, when the class loads, from the external storage root. The fields are
 * public, static and not final, so an assignment anywhere changes the value for all later readers.
 */
package com.ellelor.csms.business.config;

import android.os.Environment;

/**
 * 离线数据和本地图片的存放路径。目录都以"/"结尾，后面可直接接子目录或文件名。
 * 下载线程逐级用mkdir建目录，所以每个目录都紧挨在上一级之下：demsPath → downLoad*PathRoot → downLoad*Path。
 */
public class ConfigPath {

    /**
     * 应用在外部存储上的根目录，与AppConfig.PICTURE_PATH、LOG_PATH同在 /SSMS 下
     */
    public static String demsPath = Environment.getExternalStorageDirectory() + "/SSMS/";

    // 安全（巡检、验收、评分）离线数据：downLoadPath/期名/期名
    public static String downLoadPathRoot = demsPath + "Offline/";
    /**
     * This resolves to <external storage>/SSMS/Offline/Safety/.
     */
    public static String downLoadPath = downLoadPathRoot + "Safety/";

    // 质量验收离线数据：downLoadDemsPath/期名/...
    public static String downLoadDemsPathRoot = demsPath + "OfflineQuality/";
    /**
     * This resolves to <external storage>/SSMS/OfflineQuality/Quality/.
     */
    public static String downLoadDemsPath = downLoadDemsPathRoot + "Quality/";

    // 头像
    public static String downLoadPortraitPath = demsPath + "Portrait/";
    // 离线上传用的图片，上传完后整个目录删除
    public static String downloadImagePath = demsPath + "Images/";
    // 加了水印的巡更照片
    public static String downloadAddwaterImagePath = demsPath + "WaterImages/";
}
