/*
 * Root node of the manager's location tree: a project id and name with its ManagerPeriodInfo
 * stages, each holding Building children; the periods list is kept by reference, not copied.
 */
package com.ellelor.dems.model.bean.reform;

import java.util.List;

/**
 * 管理岗部位树中的项目
 */
public class ManagerProjectInfo {
    private String id;
    private String projectName;
    private List<ManagerPeriodInfo> periods;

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

    public List<ManagerPeriodInfo> getPeriods() {
        return periods;
    }

    public void setPeriods(List<ManagerPeriodInfo> periods) {
        this.periods = periods;
    }
}
