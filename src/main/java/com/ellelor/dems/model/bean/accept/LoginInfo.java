/*
 * Pairs a person's string id with a real name; both are null until set, and the setters accept any
 * value, including null.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 验收人员
 */
public class LoginInfo {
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
