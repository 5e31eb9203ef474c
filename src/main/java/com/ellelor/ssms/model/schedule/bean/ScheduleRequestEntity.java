/*
 * Holds the filter fields for a schedule, plan or report query as plain strings. Every field
 * starts as null and is only stored and returned by its paired accessor. Nothing here checks,
 * trims or converts a value. A caller gets back exactly what it set, including null or an empty
 * string.
 */
package com.ellelor.ssms.model.schedule.bean;

/**
 * 进度、计划、报表的查询条件。sTime / eTime 为起止时间。
 */
public class ScheduleRequestEntity {

    /**
     * auditStatus and scheduleAuditStatus are separate fields, so setting one leaves the other
     * unchanged.
     */
    private String auditStatus;
    private String executeStatus;
    private String orderBy;
    private String projectId;
    /**
     * Time fields are kept as text and never parsed here, so their format is whatever the caller
     * supplies.
     */
    private String reportBeginTime;
    private String reportType;
    private String scheduleAuditStatus;
    /**
     * scheduleBeginTime and scheduleEndTime are independent of sTime and eTime. Nothing in this
     * class copies one pair into the other, so a caller must set whichever pair the query reads.
     */
    private String scheduleBeginTime;
    private String scheduleEndTime;
    private String scheduleName;
    private String scheduleTitle;
    private String scheduleTypeId;
    private String type;
    /**
     * eTime and sTime are only stored and returned. No ordering between start and end is checked,
     * so an end before the start passes through unchanged.
     */
    private String eTime;
    private String sTime;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(String executeStatus) {
        this.executeStatus = executeStatus;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getReportBeginTime() {
        return reportBeginTime;
    }

    public void setReportBeginTime(String reportBeginTime) {
        this.reportBeginTime = reportBeginTime;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getScheduleAuditStatus() {
        return scheduleAuditStatus;
    }

    public void setScheduleAuditStatus(String scheduleAuditStatus) {
        this.scheduleAuditStatus = scheduleAuditStatus;
    }

    public String getScheduleBeginTime() {
        return scheduleBeginTime;
    }

    public void setScheduleBeginTime(String scheduleBeginTime) {
        this.scheduleBeginTime = scheduleBeginTime;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public String getScheduleTypeId() {
        return scheduleTypeId;
    }

    public void setScheduleTypeId(String scheduleTypeId) {
        this.scheduleTypeId = scheduleTypeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessors keep the lowercase letter after get and set, as in geteTime. Bean-style tools
     * derive the property names eTime and sTime from these accessors, so renaming them to getETime
     * would change the derived names.
     */
    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }
}
