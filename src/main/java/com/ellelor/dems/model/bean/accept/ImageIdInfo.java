/*
 * Holds a single string id; it stays null until setId is called.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 待删除照片的id
 */
public class ImageIdInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
