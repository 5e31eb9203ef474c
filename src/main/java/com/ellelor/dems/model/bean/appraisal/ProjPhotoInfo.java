/*
 * Holds a photo record as three strings: an id, a path and an updateTime. The time is kept as
 * text, so sorting or comparing it is left to callers.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * 项目实景照片
 */
public class ProjPhotoInfo {
    private String id;
    private String path;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
