/*
 * Plain mutable bean with one getter and setter per field and no checks, so null, zero or negative
 * values are stored as given. Being Serializable, a whole instance can be put into an Intent or
 * Bundle, and the download events carry it as their object. Until they are set, strings are null,
 * ints are 0 and both flags are false.
 */
package com.ellelor.csms.business.common.downloadapp.bean;

import java.io.Serializable;

/**
 * An app offered for download and the state of its download: bytes finished of length, the grid
 * position it is shown at, and whether it is installed or has a newer version. label names the
 * screen that started the download, so other screens ignore its events.
 */
public class AppInfoBean implements Serializable {

    /**
     * A fixed serialVersionUID lets a copy serialized before a compatible change, such as an added
     * field, still be read; the added field then comes back with its default.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String url;
    private String basicUrl;
    private String appName;
    private String appIcon;
    private String appPackageName;
    /**
     * Size and version code stay as text, so comparing them as numbers means parsing them first.
     */
    private String fileSize;
    private String versionCode;
    private String label;
    /**
     * Both counts are ints, so a file can be tracked only up to 2,147,483,647 bytes.
     */
    private int length;
    private int finished;
    /**
     * An unset position reads as 0, the same value as the first grid slot.
     */
    private int position;
    private boolean isInstall;
    private boolean isUpdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBasicUrl() {
        return basicUrl;
    }

    public void setBasicUrl(String basicUrl) {
        this.basicUrl = basicUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
