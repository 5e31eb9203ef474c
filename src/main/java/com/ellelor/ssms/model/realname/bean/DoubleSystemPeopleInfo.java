/*
 * Holds one role string, stored as given and null until set, with no check on its value.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 双体系人员角色，role 为 "1" 时有权限。
 */
public class DoubleSystemPeopleInfo {

    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
