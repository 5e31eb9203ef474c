/*
 * Holds one app's detail record. Every field is a String with a matching getter and setter, and no
 * field is checked, converted or given a default, so any field not set reads as null.
 */
package com.ellelor.csms.ui.application.bean;

/**
 * 应用详情。
 */
public class AppInfoDetailInfo {

    private String id;
    private String name;
    private String appIcon;
    private String appAndroidPath;
    private String appPackageName;
    /**
     * The size is kept as text exactly as it was set; no unit or number format is applied here.
     */
    private String fileSize;
    /**
     * Both version values are strings, so a caller that compares versions must parse them first.
     */
    private String versionCode;
    private String versionName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppAndroidPath() {
        return appAndroidPath;
    }

    public void setAppAndroidPath(String appAndroidPath) {
        this.appAndroidPath = appAndroidPath;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
