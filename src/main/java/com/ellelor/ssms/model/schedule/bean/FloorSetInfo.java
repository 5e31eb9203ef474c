/*
 * Holds an id, project id, schedule type and sealed flag, and nests further instances of itself
 * through its list, so one object can root a nested structure of any depth.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

public class FloorSetInfo {

    /**
     * Fields are public, so callers can read or write them directly without going through the
     * setters.
     */
    public String id;

    public String projectId;

    public String scheduleType;

    public String isSealed;

    public List<FloorSetInfo> list;

    public List<FloorSetInfo> getList() {
        return list;
    }

    public void setList(List<FloorSetInfo> list) {
        this.list = list;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
