/*
 * Carries an id and a type string for a tree or home-list query. Both are null until set and are
 * returned unchanged.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 树 / 首页列表查询条件。
 */
public class MonitorHomeReqest {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
