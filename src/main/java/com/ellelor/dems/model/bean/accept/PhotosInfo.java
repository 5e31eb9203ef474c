/*
 * Describes one stored photo with an id, attachment path, hidden photo record id, photo type and
 * upload time, all strings with plain accessors.
 */
package com.ellelor.dems.model.bean.accept;

public class PhotosInfo {
    private String attachPath;

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getHiddenPhotoRecordId() {
        return hiddenPhotoRecordId;
    }

    public void setHiddenPhotoRecordId(String hiddenPhotoRecordId) {
        this.hiddenPhotoRecordId = hiddenPhotoRecordId;
    }

    private String hiddenPhotoRecordId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getHiddenPhotoType() {
        return hiddenPhotoType;
    }

    public void setHiddenPhotoType(String hiddenPhotoType) {
        this.hiddenPhotoType = hiddenPhotoType;
    }

    private String hiddenPhotoType;

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * uploadTime is a string, so its format is whatever the caller supplies, and nothing here
     * parses or orders it.
     */
    private String uploadTime;

}
