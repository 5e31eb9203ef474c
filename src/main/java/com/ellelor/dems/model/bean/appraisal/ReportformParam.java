/*
 * Holds report-form query filters: user and team id lists, a time range kept as strings, single
 * inspector-role and check-role strings, and a project period id. Accessors assign and return
 * fields directly, so callers share the same list instances and any field not set stays null.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

public class ReportformParam {
    private List<ReportformId> user;
    private List<ReportformId> teamInfo;
    private String beginTime;
    private String endTime;
    /**
     * Unlike ProjectParam and RankParams, the inspector role here is a single string rather than a
     * list.
     */
    private String inspectorRole;
    private String checkRole;
    /**
     * 工程阶段id
     */
    private String projectPeriodId;

    public List<ReportformId> getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(List<ReportformId> teamInfo) {
        this.teamInfo = teamInfo;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(String inspectorRole) {
        this.inspectorRole = inspectorRole;
    }

    public String getCheckRole() {
        return checkRole;
    }

    public void setCheckRole(String checkRole) {
        this.checkRole = checkRole;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public List<ReportformId> getUser() {
        return user;
    }

    public void setUser(List<ReportformId> user) {
        this.user = user;
    }
}
