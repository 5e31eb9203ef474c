/*
 * Bundles an EquInfoRequestBean under params with a list of ProjectPeroidInfo entries, and each is
 * reached through its own getter and setter.
 */
package com.ellelor.lems.model.equipment.entity;

import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.List;

public class EquInfoRequestParam {
    private EquInfoRequestBean params;
    /**
     * Stays null until setProjectList is called. The getter returns this same list object, so
     * changes made through it show here.
     */
    private List<ProjectPeroidInfo> projectList;

    public List<ProjectPeroidInfo> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectPeroidInfo> projectList) {
        this.projectList = projectList;
    }

    public EquInfoRequestBean getParams() {
        return params;
    }

    public void setParams(EquInfoRequestBean params) {
        this.params = params;
    }
}
