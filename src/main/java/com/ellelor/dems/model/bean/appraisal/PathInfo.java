/*
 * Holds one string path, null until setPath is called; the path is not checked.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * 实景照片路径
 */
public class PathInfo {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
