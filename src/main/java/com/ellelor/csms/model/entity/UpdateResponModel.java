/*
 * Carries the latest app version details from an update check: version number and name, change
 * notes, a download path and the package name.
 */
package com.ellelor.csms.model.entity;

/**
 * 版本检查：请求时带当前 versionCode 与包名，返回最新版本信息。versionCode 为数字字符串。
 */
public class UpdateResponModel {

    /**
     * Kept as text, so compare it as a number after parsing: as strings "10" sorts before "9",
     * though version 10 is newer.
     */
    private String versionCode;
    private String versionName;
    private String updateContent;
    private String appAndroidPath;
    /**
     * appPackageName is returned as text only; nothing here checks it against the running app.
     */
    private String appPackageName;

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

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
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
}
