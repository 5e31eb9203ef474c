/*
 * Holds one report record for a project: a reporting period, read-tracking values, task and
 * deviation counts kept as strings, and lists of schedule items and people. The class only stores
 * what its setters receive and returns it unchanged from its getters, with no validation, parsing
 * or defaults, so every field stays null until set. List setters keep the caller's list itself, so
 * later changes to that list are visible through the getter.
 */
package com.ellelor.ssms.model.schedule.bean;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.List;

public class CommonReportEntity {

    private String id;

    private String projectName;

    /**
     * Times here are plain strings; the class never parses them, so their format is whatever the
     * code filling this object supplies.
     */
    private String pushTime;

    private String reportBeginTime;

    private String reportEndTime;

    /**
     * Year, month and week are separate strings, and nothing checks that they agree with the begin
     * and end times above.
     */
    private String reportYear;

    private String reportMonth;

    private String reportWeek;

    /**
     * Read status, read record id and read time are set independently; nothing here keeps them
     * consistent with one another.
     */
    private String readStatus;

    private String readRecordId;

    private String delayTaskCount;//延期任务数量

    /**
     * People are held as PersonInfoEntity items from a separate package, unlike the schedule lists
     * below.
     */
    private List<PersonInfoEntity> userList;

    /**
     * Counts are strings, so a value such as "5" must be parsed before it is compared with
     * unfinishedTaskCount or delayTaskCount, and an unset count is null rather than zero.
     */
    private String taskCount;//任务数量

    private String unfinishedTaskCount;//未完成任务数量

    private String deviationCountDays;//总偏差天数

    /**
     * Both detail lists hold ScheduleEntity items and are stored separately; setting one never
     * touches the other.
     */
    private List<ScheduleEntity> afterScheduleDetailList;

    private List<ScheduleEntity> scheduleDetailList;

    private String readTime;

    private String delayCount;//偏离数量

    /**
     * Delay types are carried as ScheduleEntity items rather than as a type of their own.
     */
    private List<ScheduleEntity> feedbackDelayTypeList;

    /**
     * Stored as an opaque string id; no ScheduleEntity is looked up from it here.
     */
    private String scheduleInfoId;

    public List<ScheduleEntity> getFeedbackDelayTypeList() {
        return feedbackDelayTypeList;
    }

    public void setFeedbackDelayTypeList(List<ScheduleEntity> feedbackDelayTypeList) {
        this.feedbackDelayTypeList = feedbackDelayTypeList;
    }

    public String getDelayCount() {
        return delayCount;
    }

    public void setDelayCount(String delayCount) {
        this.delayCount = delayCount;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public List<ScheduleEntity> getScheduleDetailList() {
        return scheduleDetailList;
    }

    public void setScheduleDetailList(List<ScheduleEntity> scheduleDetailList) {
        this.scheduleDetailList = scheduleDetailList;
    }

    public List<ScheduleEntity> getAfterScheduleDetailList() {
        return afterScheduleDetailList;
    }

    /**
     * Stores the given list reference; passing null makes the getter return null rather than an
     * empty list.
     */
    public void setAfterScheduleDetailList(List<ScheduleEntity> afterScheduleDetailList) {
        this.afterScheduleDetailList = afterScheduleDetailList;
    }

    public String getDeviationCountDays() {
        return deviationCountDays;
    }

    public void setDeviationCountDays(String deviationCountDays) {
        this.deviationCountDays = deviationCountDays;
    }

    public String getUnfinishedTaskCount() {
        return unfinishedTaskCount;
    }

    public void setUnfinishedTaskCount(String unfinishedTaskCount) {
        this.unfinishedTaskCount = unfinishedTaskCount;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public List<PersonInfoEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<PersonInfoEntity> userList) {
        this.userList = userList;
    }

    public String getDelayTaskCount() {
        return delayTaskCount;
    }

    public void setDelayTaskCount(String delayTaskCount) {
        this.delayTaskCount = delayTaskCount;
    }

    public String getReadRecordId() {
        return readRecordId;
    }

    public void setReadRecordId(String readRecordId) {
        this.readRecordId = readRecordId;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getReportYear() {
        return reportYear;
    }

    public void setReportYear(String reportYear) {
        this.reportYear = reportYear;
    }

    public String getReportMonth() {
        return reportMonth;
    }

    public void setReportMonth(String reportMonth) {
        this.reportMonth = reportMonth;
    }

    public String getReportWeek() {
        return reportWeek;
    }

    public void setReportWeek(String reportWeek) {
        this.reportWeek = reportWeek;
    }

    public String getReportEndTime() {
        return reportEndTime;
    }

    public void setReportEndTime(String reportEndTime) {
        this.reportEndTime = reportEndTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getReportBeginTime() {
        return reportBeginTime;
    }

    public void setReportBeginTime(String reportBeginTime) {
        this.reportBeginTime = reportBeginTime;
    }

    public String getScheduleInfoId() {
        return scheduleInfoId;
    }

    public void setScheduleInfoId(String scheduleInfoId) {
        this.scheduleInfoId = scheduleInfoId;
    }
}
