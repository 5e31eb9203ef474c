/*
 * Pairs an int code with a list of Building objects, the top of the Building, Floor and Room tree.
 */
package com.ellelor.csms.model.entity.Inspector;

import java.util.List;

public class RegionEntity {

    private int code;
    private List<Building> data;

    /**
     * For example, a fresh instance prints RegionEntity{code=0, data=null}. Building does not
     * override toString, so list entries print in Object's default form.
     */
    @Override
    public String toString() {
        return "RegionEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(List<Building> data) {
        this.data = data;
    }

    public List<Building> getData() {
        return data;
    }
}
