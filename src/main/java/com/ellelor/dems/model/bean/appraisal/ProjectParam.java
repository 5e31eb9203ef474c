/*
 * Holds the filter inputs for a project-period query: a period id, begin and end times kept as
 * strings, and lists of id holders for users, teams, companies, periods and inspector roles. Each
 * accessor only reads or replaces one field, with no copying, validation or defaults, so any field
 * not set stays null.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

public class ProjectParam {

    private String projectPeriodId;

    /**
     * Shares the ReportformId element type with teamInfo and company, so each entry can carry both
     * an id and a teamInspectorId.
     */
    private List<ReportformId> user;

    private List<ReportformId> teamInfo;

    private List<ReportformId> company;

    /**
     * Begin and end are plain strings; no format, and no ordering between the two, is checked
     * here.
     */
    private String beginTime;
    private String endTime;

    private List<ProjectId> projectPeriod;

    /**
     * Holds ProjectId entries, while the field of the same name in RankParams holds ReportformId
     * entries.
     */
    private List<ProjectId> inspectorRole;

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

    public List<ReportformId> getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(List<ReportformId> teamInfo) {
        this.teamInfo = teamInfo;
    }

    public List<ReportformId> getCompany() {
        return company;
    }

    public void setCompany(List<ReportformId> company) {
        this.company = company;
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

    public List<ProjectId> getProjectPeriod() {
        return projectPeriod;
    }

    public void setProjectPeriod(List<ProjectId> projectPeriod) {
        this.projectPeriod = projectPeriod;
    }

    public List<ProjectId> getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(List<ProjectId> inspectorRole) {
        this.inspectorRole = inspectorRole;
    }
}
