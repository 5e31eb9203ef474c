/*
 * Gathers the header fields of one schedule audit together with a list of SelectedSignInfo
 * records. The header fields are independent strings and the list is held by reference, so the
 * object is a plain carrier with no audit logic of its own.
 */
package com.ellelor.ssms.model.schedule.bean;

import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import java.util.List;

/**
 * 计划审核详情；recordList 为审核记录，auditType "1" 一级、"2" 二级。
 */
public class PlanAuditEntity {

    private String id;
    private String projectId;
    private String scheduleTitle;
    private String scheduleTypeName;
    /**
     * scheduleAuditType and scheduleAuditStatus are strings, not enums, so a comparison against a
     * fixed code needs equals, since == compares references.
     */
    private String scheduleAuditType;
    private String scheduleAuditStatus;
    /**
     * Begin, end and update times are plain strings with no parsing, so the class never checks
     * that scheduleBeginTime comes before scheduleEndTime.
     */
    private String scheduleBeginTime;
    private String scheduleEndTime;
    private String updateTime;
    /**
     * recordList uses SelectedSignInfo from a different model package rather than PlanAuditRecord;
     * it is null until set and kept without a copy.
     */
    private List<SelectedSignInfo> recordList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public String getScheduleTypeName() {
        return scheduleTypeName;
    }

    public void setScheduleTypeName(String scheduleTypeName) {
        this.scheduleTypeName = scheduleTypeName;
    }

    public String getScheduleAuditType() {
        return scheduleAuditType;
    }

    public void setScheduleAuditType(String scheduleAuditType) {
        this.scheduleAuditType = scheduleAuditType;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<SelectedSignInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<SelectedSignInfo> recordList) {
        this.recordList = recordList;
    }
}
