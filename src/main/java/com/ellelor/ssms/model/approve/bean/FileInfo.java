/*
 * Plain bean for one contract attachment: id, display name, stored path, seal flag and update
 * time, all held as strings.
 */
package com.ellelor.ssms.model.approve.bean;

/**
 * 合同附件。isSealed 为 "1" 表示已盖章。
 */
public class FileInfo {

    private String id;
    private String attachName;
    private String attachPath;
    /**
     * Held as a string; the class does no conversion to boolean.
     */
    private String isSealed;
    /**
     * Time text in whatever format it was set with; it is not parsed here.
     */
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
