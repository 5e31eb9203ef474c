/*
 * Bean pairing an id with a type name. Both are Strings with plain accessors and are null until
 * set.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 设备类型
 */
public class EquTypeBean {
    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
