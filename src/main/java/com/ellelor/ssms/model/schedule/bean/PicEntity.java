/*
 * Holds an id, an image path and a userId as independent strings; any of them may be null, and the
 * class does not require imgPath and userId to be set together.
 */
package com.ellelor.ssms.model.schedule.bean;

/**
 * 图片，或只带 userId 的签字人。
 */
public class PicEntity {

    private String id;
    private String imgPath;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
