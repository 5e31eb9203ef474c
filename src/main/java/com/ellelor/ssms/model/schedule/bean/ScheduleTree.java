/*
 * Represents one node of the editable schedule tree. Each node carries its plan fields, its
 * predecessor tasks as Task objects, and its children as further ScheduleTree instances in list,
 * so a whole tree is reached from the root by walking list recursively. All members are plain
 * fields with getters and setters. Unlike ScheduleEntity, no field has a default, so every String
 * and both lists are null until set.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

/**
 * 描述 编辑进度页面树形图列表
 */
public class ScheduleTree {
    private String scheduleInfoId;//进度id
    /**
     * Stored as given. The class never checks it against the node that actually holds this one in
     * its list.
     */
    private String scheduleParentId;//进度父id
    private String scheduleName;//进度名称
    private String scheduleBeginTime;//开始时间
    /**
     * The duration is text, and the class never derives scheduleEndTime from it and
     * scheduleBeginTime, so all three are set independently.
     */
    private String durationDays;//持续天数
    /**
     * Held as text and null until set. Nothing here computes a reminder date from it.
     */
    private String remindDays;//提醒天数提前
    private String scheduleExecuteType;//责任类型
    private String scheduleExecuteUserName;//责任人
    /**
     * Null until set, so callers must check for null before iterating predecessors.
     */
    private List<Task> taskList;//前置任务列表
    private String deviationDays;//滞后天数
    /**
     * The children of this node, each of the same type, which makes the structure recursive. A
     * leaf may hold null or an empty list, so a recursive walk must treat both as the end of a
     * branch.
     */
    private List<ScheduleTree> list;//子列表
    private String id;//进度主信息id
    private String needEmpCount;//预计砍班劳务资源
    private String landmarkRemark;//重要节点说明
    private String isLandmark;//是否是里程碑，0,1,2  0否，1计划里程碑，2实际里程碑
    private String executeSchedule;//完成百分比
    private String regionName;//区域名称
    /**
     * Not computed from the begin time and duration. Whatever the setter received is returned.
     */
    private String scheduleEndTime;//预计结束时间
    private String executeCompleteTime;//实际结束时间
    private String scheduleExecuteUserId;//责任人id
    private String procedureName;//分部分项所属构件名称
    private String scheduleCode;//节点编码

    public String getExecuteCompleteTime() {
        return executeCompleteTime;
    }

    public void setExecuteCompleteTime(String executeCompleteTime) {
        this.executeCompleteTime = executeCompleteTime;
    }

    public String getExecuteSchedule() {
        return executeSchedule;
    }

    public void setExecuteSchedule(String executeSchedule) {
        this.executeSchedule = executeSchedule;
    }

    public String getDeviationDays() {
        return deviationDays;
    }

    public void setDeviationDays(String deviationDays) {
        this.deviationDays = deviationDays;
    }

    public String getScheduleParentId() {
        return scheduleParentId;
    }

    public void setScheduleParentId(String scheduleParentId) {
        this.scheduleParentId = scheduleParentId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleExecuteType() {
        return scheduleExecuteType;
    }

    public void setScheduleExecuteType(String scheduleExecuteType) {
        this.scheduleExecuteType = scheduleExecuteType;
    }

    public String getRemindDays() {
        return remindDays;
    }

    public void setRemindDays(String remindDays) {
        this.remindDays = remindDays;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<Task> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<Task> taskList) {
        this.taskList = taskList;
    }

    /**
     * Returns the stored child list itself, so adding to or removing from it changes this node's
     * subtree in place.
     */
    public List<ScheduleTree> getList() {
        return list;
    }

    /**
     * Replaces the whole child list by reference. The children are not copied and their parent ids
     * are not updated.
     */
    public void setList(List<ScheduleTree> list) {
        this.list = list;
    }

    public String getScheduleInfoId() {
        return scheduleInfoId;
    }

    public void setScheduleInfoId(String scheduleInfoId) {
        this.scheduleInfoId = scheduleInfoId;
    }

    public String getScheduleBeginTime() {
        return scheduleBeginTime;
    }

    public void setScheduleBeginTime(String scheduleBeginTime) {
        this.scheduleBeginTime = scheduleBeginTime;
    }

    public String getDurationDays() {
        return durationDays;
    }

    public void setDurationDays(String durationDays) {
        this.durationDays = durationDays;
    }

    public String getScheduleExecuteUserId() {
        return scheduleExecuteUserId;
    }

    public void setScheduleExecuteUserId(String scheduleExecuteUserId) {
        this.scheduleExecuteUserId = scheduleExecuteUserId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public String getScheduleExecuteUserName() {
        return scheduleExecuteUserName;
    }

    public void setScheduleExecuteUserName(String scheduleExecuteUserName) {
        this.scheduleExecuteUserName = scheduleExecuteUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getNeedEmpCount() {
        return needEmpCount;
    }

    public void setNeedEmpCount(String needEmpCount) {
        this.needEmpCount = needEmpCount;
    }

    public String getLandmarkRemark() {
        return landmarkRemark;
    }

    public void setLandmarkRemark(String landmarkRemark) {
        this.landmarkRemark = landmarkRemark;
    }

    public String getIsLandmark() {
        return isLandmark;
    }

    public void setIsLandmark(String isLandmark) {
        this.isLandmark = isLandmark;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    /**
     * Returns null for a node whose end time was never set, since this class gives the field no
     * default.
     */
    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

}
