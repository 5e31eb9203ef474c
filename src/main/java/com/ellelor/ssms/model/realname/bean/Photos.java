/*
 * Carries a single path string; it starts null and is stored exactly as given.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 项目照片。
 */
public class Photos {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
