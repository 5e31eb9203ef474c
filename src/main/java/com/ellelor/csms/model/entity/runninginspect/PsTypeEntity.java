/*
 * Holds a type's id, display name and background colour string, all set and read without
 * conversion.
 */
package com.ellelor.csms.model.entity.runninginspect;

/**
 * 检查/评分类型。
 */
public class PsTypeEntity {

    private String id;
    private String name;
    /**
     * Kept as text; any parsing into a colour value happens outside this class.
     */
    private String backgroundColor;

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

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
