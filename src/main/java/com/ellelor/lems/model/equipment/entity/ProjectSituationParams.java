/*
 * Pairs a date string with a list of ProjectPeroidInfo entries. Both start null, and the getters
 * return them as stored, with no copying or checks.
 */
package com.ellelor.lems.model.equipment.entity;

import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.List;

public class ProjectSituationParams {
    private String date;
    private List<ProjectPeroidInfo> projectList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ProjectPeroidInfo> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectPeroidInfo> projectList) {
        this.projectList = projectList;
    }
}
