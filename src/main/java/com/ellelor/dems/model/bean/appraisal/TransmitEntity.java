/*
 * Pairs a string id with a name and implements Serializable; both fields are Strings, which are
 * themselves serializable, so the object can be written whole.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.io.Serializable;

/**
 * 页面间传递的id和名称
 */
public class TransmitEntity implements Serializable {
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
