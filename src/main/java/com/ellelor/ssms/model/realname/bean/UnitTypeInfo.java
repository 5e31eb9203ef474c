/*
 * Pairs an id string with a display name string; both start null and are returned exactly as
 * stored.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 单位类型。
 */
public class UnitTypeInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
