/*
 * Holds one string id, null until setId is called.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * 工序id
 */
public class IdInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
