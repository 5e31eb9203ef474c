/*
 * Describes one period of a project by id, period name and project name. It is the element type of
 * the project list that the equipment view callback setEquipmnetProjects receives.
 */
package com.ellelor.lems.model.personinfo.entity;

/**
 * 项目分期
 */
public class ProjectPeroidInfo {
    /**
     * This id identifies the period, not the project; only the project's name is kept here.
     */
    private String id;
    private String periodName;
    private String projectName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
