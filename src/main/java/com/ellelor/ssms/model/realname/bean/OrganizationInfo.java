/*
 * Pairs an id with an organization name; both are plain strings, null until set, with no
 * validation.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 组织机构。
 */
public class OrganizationInfo {

    private String id;
    private String organizationName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
