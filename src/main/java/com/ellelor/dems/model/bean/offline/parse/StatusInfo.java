/*
 * Holds only an acceptance batch status id, null until set.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 验收批状态
 */
public class StatusInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
