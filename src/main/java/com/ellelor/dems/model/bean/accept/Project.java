/*
 * Top of a three-level nesting: a project holds its id, its name and a list of ProjectPeriod
 * objects, each of which in turn holds a list of Building objects.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * 项目及其分期、楼栋（管理岗部位树）
 */
public class Project {
    private String id;
    private String projectName;
    private List<ProjectPeriod> periods;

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

    public List<ProjectPeriod> getPeriods() {
        return periods;
    }

    public void setPeriods(List<ProjectPeriod> periods) {
        this.periods = periods;
    }
}
