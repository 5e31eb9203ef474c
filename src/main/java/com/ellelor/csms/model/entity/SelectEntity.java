/*
 * Holds one row of a selectable list with its id, name, a type string, a background colour string
 * and a checked flag.
 */
package com.ellelor.csms.model.entity;

/**
 * 可选列表中的一项（id、名称、是否选中）。
 */
public class SelectEntity {

    private String id;
    private String name;
    private String type;
    /**
     * backgroundColor is kept as text with no format check, so whatever parses it must handle a
     * null or malformed value.
     */
    private String backgroundColor;
    /**
     * select defaults to false until setSelect is called.
     */
    private boolean select;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
