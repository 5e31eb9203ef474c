/*
 * Holds an index and a name, both as strings, so comparing two index values as stored compares
 * text, where "10" sorts before "2".
 */
package com.ellelor.ssms.model.schedule.bean;

/**
 * 楼层或户。
 */
public class Cell {

    private String index;
    private String name;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
