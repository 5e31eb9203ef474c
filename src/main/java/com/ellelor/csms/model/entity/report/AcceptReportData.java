/*
 * Holds one project's acceptance report: a project name, the totals zxjcsTimes and zxjtsTimes as
 * text, and one UserReport per user; it stores values and computes nothing.
 */
package com.ellelor.csms.model.entity.report;

import java.util.List;

/**
 * 验收报表数据
 */
public class AcceptReportData {
    private String projectName;
    private String zxjcsTimes;
    private String zxjtsTimes;
    private List<UserReport> userList;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getZxjcsTimes() {
        return zxjcsTimes;
    }

    public void setZxjcsTimes(String zxjcsTimes) {
        this.zxjcsTimes = zxjcsTimes;
    }

    public String getZxjtsTimes() {
        return zxjtsTimes;
    }

    public void setZxjtsTimes(String zxjtsTimes) {
        this.zxjtsTimes = zxjtsTimes;
    }

    /**
     * The accessors are named userReports, so JavaBeans-based tools see a property userReports
     * rather than userList; the stored list itself is returned, not a copy.
     */
    public List<UserReport> getUserReports() {
        return userList;
    }

    public void setUserReports(List<UserReport> userList) {
        this.userList = userList;
    }
}
