/*
 * Describes one period in which a device was used on a project: the project id and name, and start
 * and end times.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 设备在项目上的使用记录
 */
public class UseRecordEntity {
    private String projectId;
    private String projectName;
    /**
     * Times are kept as plain strings with no format check, so code that compares or sorts them
     * must parse them first.
     */
    private String startTime;
    private String endTime;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
