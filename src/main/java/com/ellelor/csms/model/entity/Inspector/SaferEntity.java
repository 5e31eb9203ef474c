/*
 * Carries one safety officer as an id and a real name, stored exactly as set with no checks.
 */
package com.ellelor.csms.model.entity.Inspector;

/**
 * 安全员。
 */
public class SaferEntity {

    private String id;
    private String realName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
