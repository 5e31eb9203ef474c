/*
 * Holds five strings describing one organization node: its id, the project it belongs to, its
 * parent id, its name and an isEntity value. The parent link is only an id, so the class holds no
 * tree of its own.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 保存组织机构的请求。
 */
public class TreeOrgRequestInfo {

    private String id;
    private String projectId;
    private String parentId;
    private String organizationName;
    /**
     * isEntity is a String rather than a boolean, so no value is parsed or limited here.
     */
    private String isEntity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(String isEntity) {
        this.isEntity = isEntity;
    }
}
