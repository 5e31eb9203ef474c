/*
 * Forms a recursive tree node: each node holds a list of children of the same type, so one class
 * covers every level of the project tree. All other fields are strings returned as stored.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

import java.util.List;

/**
 * 项目树的一个节点，list 为下级节点。
 */
public class ProjectTreeMultiInfo {

    private String id;
    private String name;
    /**
     * periodName and projectName are independent of name. Nothing fills them from each other.
     */
    private String periodName;
    private String projectName;
    /**
     * scheduleBeginTime is text and is never parsed, so its format is whatever the data provides.
     */
    private String scheduleBeginTime;
    /**
     * A null list means the node's children were never set. The getter returns the stored list, so
     * callers can change the tree through it.
     */
    private List<ProjectTreeMultiInfo> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getScheduleBeginTime() {
        return scheduleBeginTime;
    }

    public void setScheduleBeginTime(String scheduleBeginTime) {
        this.scheduleBeginTime = scheduleBeginTime;
    }

    public List<ProjectTreeMultiInfo> getList() {
        return list;
    }

    public void setList(List<ProjectTreeMultiInfo> list) {
        this.list = list;
    }
}
