/*
 * Holds one string id, null until setId is called; nothing validates it.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * id 参数
 */
public class ProjectId {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
