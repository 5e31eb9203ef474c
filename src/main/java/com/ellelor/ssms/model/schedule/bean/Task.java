/*
 * Describes one task linked to a schedule node. It is used for the predecessor lists of
 * ScheduleTree and for both the predecessor and successor lists of ScheduleEntity. It holds the
 * linked node's id, name, code, progress and dates, an offset given by beforDaysType and
 * beforDays, and a separate set of target* fields. Every field is a String with a plain getter and
 * setter and starts as null.
 */
package com.ellelor.ssms.model.schedule.bean;

/**
 * 描述 编辑进度页面树形图表列表-前置任务
 */
public class Task {
    /**
     * Whether the offset counts as early or late is carried here, separately from the amount in
     * beforDays. Neither value is parsed or checked by this class.
     */
    private String beforDaysType;//提前或滞后
    private String beforDays;//提前滞后天数
    private String id;//进度id
    private String scheduleName;//进度名称
    private String scheduleCode;//进度编码
    private String executeSchedule;//完成百分比
    private String scheduleBeginTime;//开始时间
    private String scheduleEndTime;//结束时间
    /**
     * These three target* fields describe a node separately from id, scheduleName and
     * scheduleCode. Nothing here ties the two sets together, so each must be filled on its own.
     */
    private String targetScheduleDetailName;
    private String targetScheduleDetailCode;
    private String targetScheduleDetailId;

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleBeginTime() {
        return scheduleBeginTime;
    }

    public void setScheduleBeginTime(String scheduleBeginTime) {
        this.scheduleBeginTime = scheduleBeginTime;
    }

    public void setBeforDaysType(String beforDaysType) {
        this.beforDaysType = beforDaysType;
    }

    public String getExecuteSchedule() {
        return executeSchedule;
    }

    public void setExecuteSchedule(String executeSchedule) {
        this.executeSchedule = executeSchedule;
    }

    public void setBeforDays(String beforDays) {
        this.beforDays = beforDays;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public String getTargetScheduleDetailName() {
        return targetScheduleDetailName;
    }

    public void setTargetScheduleDetailName(String targetScheduleDetailName) {
        this.targetScheduleDetailName = targetScheduleDetailName;
    }

    /**
     * Returns the early-or-late marker exactly as stored, or null if it was never set.
     */
    public String getBeforDaysType() {
        return beforDaysType;
    }

    /**
     * Returns the offset amount as text. A caller that needs a number must parse it and handle
     * null.
     */
    public String getBeforDays() {
        return beforDays;
    }

    public String getTargetScheduleDetailCode() {
        return targetScheduleDetailCode;
    }

    public void setTargetScheduleDetailCode(String targetScheduleDetailCode) {
        this.targetScheduleDetailCode = targetScheduleDetailCode;
    }

    public String getTargetScheduleDetailId() {
        return targetScheduleDetailId;
    }

    public void setTargetScheduleDetailId(String targetScheduleDetailId) {
        this.targetScheduleDetailId = targetScheduleDetailId;
    }
}
