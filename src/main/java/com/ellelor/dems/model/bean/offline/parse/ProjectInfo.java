/*
 * Mutable id and project name pair for the project a stage belongs to; both fields stay null until
 * their setters are called.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 分期所属项目
 */
public class ProjectInfo {
    private String id;
    private String projectName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
