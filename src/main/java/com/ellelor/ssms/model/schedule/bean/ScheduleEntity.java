/*
 * Carries the data for one schedule node as the schedule view popup shows it: identity and place
 * in the tree, planned and actual dates, delay figures, responsibility, feedback and audit state,
 * plus lists of predecessor tasks, successor tasks, feedback entries and audit records. It holds
 * no logic. Every member is a field with a plain getter and setter that stores or returns the
 * value exactly as given. Dates and day counts are kept as strings. Several of them start with the
 * placeholder "--", so an unset value reads as a dash instead of null, while the other String
 * fields without an initializer and all four lists start as null.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

/**
 * 描述 查看进度页面弹窗
 */
public class ScheduleEntity {
    private String id;//进度主信息id
    private String projectName;//项目名称
    private String editUserName;//编辑人
    /**
     * Kept separate from id. The class never derives one from the other, so both must be set by
     * whoever fills the object.
     */
    private String scheduleInfoId;//进度详情id
    /**
     * Starts as an empty string rather than null, so display or concatenation of an unnamed node
     * yields nothing instead of the text "null".
     */
    private String scheduleName = "";//进度名称
    private String scheduleExecuteType;//责任类型
    private String scheduleDetailStatus;//执行状态
    /**
     * Unlike the neighbouring time and day fields, this has no "--" default, so a node whose
     * duration was never set returns null here.
     */
    private String durationDays;//持续天数
    /**
     * The "--" default is not a date. Code that parses this value must test for the placeholder
     * first: a node never given a begin time returns "--" from the getter, not null.
     */
    private String scheduleBeginTime = "--";//计划开始时间
    private String scheduleEndTime = "--";//计划完成时间
    private String executeCompleteTime = "--";//实际完成时间
    /**
     * The delay is stored as text, so setDeviationDays("3") makes the getter return "3". Calling
     * Integer.parseInt on the untouched default "--" would throw NumberFormatException, so numeric
     * use must handle the placeholder.
     */
    private String deviationDays = "--";//滞后天数
    private String todayDeviationDays = "--";//今日天数
    private String scheduleTitle;//进度title
    /**
     * Same "--" placeholder as the date fields. Any value set later is stored as text, unchecked.
     */
    private String needEmpCount = "--";//预计砍班劳务资源
    /**
     * The completion percentage is text with no default, so it is null until set. Nothing here
     * limits it to a 0 to 100 range.
     */
    private String executeSchedule;//完成百分比
    /**
     * Defaults to an empty string, not "--", so an unset feedback time and an unset planned time
     * look different to the caller.
     */
    private String feedbackTime="";//反馈时间
    private String feedbackUserName;//反馈人
    private String scheduleTypeName;//进度类型
    private String updateTime;//最后更新时间
    /**
     * Defaults to a non-empty placeholder text. An emptiness check therefore cannot tell whether a
     * real remark was ever set.
     */
    private String landmarkRemark = "暂无";//重要节点说明
    private String scheduleExecuteUserName;//责任人
    private String scheduleExecuteUserId;//责任人id
    /**
     * All four lists start as null, not empty, so callers must check for null before iterating.
     * Getters return the very list object the setter received, so changes made through either
     * reference are shared.
     */
    private List<Task> scheduleBeforTaskList;//前置任务列表
    private List<Task> scheduleLastTaskList;//后置任务列表
    private List<FeedbackTimelineEntity> feedbackList;//项目反馈时间显示
    /**
     * A text flag stored independently of scheduleBeforTaskList. The class never updates one from
     * the other.
     */
    private String hasBeforPlan;//是否有前置任务
    /**
     * A primitive int, so an object whose level was never set reports 0, which cannot be told
     * apart from a real level 0.
     */
    private int scheduleLevel;//层级
    private String tenantId;//租户id
    private String delayCauseTypeName;//拖延原因类型name
    private String delayCauseRemark;//拖延原因备注
    private String updateUserId;//反馈人id
    private String scheduleParentId;//节点的父节点id
    /**
     * Stored as given, alongside scheduleParentId and nameTree. No code here keeps the three
     * consistent when one of them changes.
     */
    private String idTree;//节点的全部父节点
    private String scheduleCode;//节点编码
    private String nameTree;//项目节点的全部父节点
    private String isLandmark;//是否是里程碑，0,1,2  0否，1计划里程碑，2实际里程碑
    /**
     * Kept as free text like the other flags. No accepted values are enforced on set.
     */
    private String isSealed; //进度节点锁定
    /**
     * The delay count is text with no default, so it is null until set and must be parsed by the
     * caller.
     */
    private String delayCount; // 拖期次数
    private List<PlanAuditRecord> recordList; //节点审核日志记录
    private String auditStatus; //审核状态
    private String auditType; //审核类型
    private String scheduleAuditStatus;  // 进度审核状态的标识
    private String regionName; //区域名称
    /**
     * Shares the "--" placeholder default with the other duration and date strings.
     */
    private String executeDurationDays = "--"; // 构件吊装专用

    //分部分项里程碑专用
    private String firstTime = "";
    /**
     * Along with firstTime and the two second* fields, starts as an empty string rather than "--".
     * Unset milestone pairs therefore appear blank, not dashed.
     */
    private String firstName = "";
    private String secondTime = "";
    private String secondName = "";
    private String procedureName; //分部分项所属构件名称
    /**
     * A primitive boolean, so it is false until setSimple(true) is called.
     */
    private boolean isSimple;
    /**
     * No default. Both week and month stay null until set and are stored as unchecked text.
     */
    private String scheduleWeek;
    private String scheduleMonth;

    public String getScheduleWeek() {
        return scheduleWeek;
    }

    public void setScheduleWeek(String scheduleWeek) {
        this.scheduleWeek = scheduleWeek;
    }

    public String getScheduleMonth() {
        return scheduleMonth;
    }

    public void setScheduleMonth(String scheduleMonth) {
        this.scheduleMonth = scheduleMonth;
    }

    /**
     * Under JavaBeans naming this getter and setSimple expose a property called "simple", not
     * "isSimple". The String flags such as isLandmark, by contrast, are exposed through
     * getIsLandmark and keep the "is" in their property name.
     */
    public boolean isSimple() {
        return isSimple;
    }

    public void setSimple(boolean simple) {
        isSimple = simple;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getExecuteDurationDays() {
        return executeDurationDays;
    }

    public void setExecuteDurationDays(String executeDurationDays) {
        this.executeDurationDays = executeDurationDays;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondTime() {
        return secondTime;
    }

    public void setSecondTime(String secondTime) {
        this.secondTime = secondTime;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getLandmarkRemark() {
        return landmarkRemark;
    }

    public void setLandmarkRemark(String landmarkRemark) {
        this.landmarkRemark = landmarkRemark;
    }

    public String getDelayCount() {
        return delayCount;
    }

    public void setDelayCount(String delayCount) {
        this.delayCount = delayCount;
    }

    public String getScheduleAuditStatus() {
        return scheduleAuditStatus;
    }

    public void setScheduleAuditStatus(String scheduleAuditStatus) {
        this.scheduleAuditStatus = scheduleAuditStatus;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Returns the stored list itself, or null if setRecordList was never called.
     */
    public List<PlanAuditRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PlanAuditRecord> recordList) {
        this.recordList = recordList;
    }

    public String getScheduleExecuteUserId() {
        return scheduleExecuteUserId;
    }

    public void setScheduleExecuteUserId(String scheduleExecuteUserId) {
        this.scheduleExecuteUserId = scheduleExecuteUserId;
    }

    public String getNeedEmpCount() {
        return needEmpCount;
    }

    public void setNeedEmpCount(String needEmpCount) {
        this.needEmpCount = needEmpCount;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    /**
     * Returns 0 for an object whose level was never assigned.
     */
    public int getScheduleLevel() {
        return scheduleLevel;
    }

    public void setScheduleLevel(int scheduleLevel) {
        this.scheduleLevel = scheduleLevel;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getDelayCauseTypeName() {
        return delayCauseTypeName;
    }

    public void setDelayCauseTypeName(String delayCauseTypeName) {
        this.delayCauseTypeName = delayCauseTypeName;
    }

    public String getDurationDays() {
        return durationDays;
    }

    public void setDurationDays(String durationDays) {
        this.durationDays = durationDays;
    }

    public String getExecuteSchedule() {
        return executeSchedule;
    }

    public void setExecuteSchedule(String executeSchedule) {
        this.executeSchedule = executeSchedule;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public String getDelayCauseRemark() {
        return delayCauseRemark;
    }

    public void setDelayCauseRemark(String delayCauseRemark) {
        this.delayCauseRemark = delayCauseRemark;
    }

    public List<FeedbackTimelineEntity> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<FeedbackTimelineEntity> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public List<Task> getScheduleLastTaskList() {
        return scheduleLastTaskList;
    }

    public void setScheduleLastTaskList(List<Task> scheduleLastTaskList) {
        this.scheduleLastTaskList = scheduleLastTaskList;
    }

    public String getExecuteCompleteTime() {
        return executeCompleteTime;
    }

    public void setExecuteCompleteTime(String executeCompleteTime) {
        this.executeCompleteTime = executeCompleteTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getFeedbackUserName() {
        return feedbackUserName;
    }

    public void setFeedbackUserName(String feedbackUserName) {
        this.feedbackUserName = feedbackUserName;
    }

    /**
     * Returns null unless a predecessor list was set. An empty list and a missing list are
     * distinct cases for the caller.
     */
    public List<Task> getScheduleBeforTaskList() {
        return scheduleBeforTaskList;
    }

    public void setScheduleBeforTaskList(List<Task> scheduleBeforTaskList) {
        this.scheduleBeforTaskList = scheduleBeforTaskList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getScheduleParentId() {
        return scheduleParentId;
    }

    public void setScheduleParentId(String scheduleParentId) {
        this.scheduleParentId = scheduleParentId;
    }

    public String getHasBeforPlan() {
        return hasBeforPlan;
    }

    public void setHasBeforPlan(String hasBeforPlan) {
        this.hasBeforPlan = hasBeforPlan;
    }

    public String getScheduleInfoId() {
        return scheduleInfoId;
    }

    public void setScheduleInfoId(String scheduleInfoId) {
        this.scheduleInfoId = scheduleInfoId;
    }

    /**
     * Returns "--" until a value is set, so callers that compute with the delay must check for the
     * placeholder.
     */
    public String getDeviationDays() {
        return deviationDays;
    }

    public void setDeviationDays(String deviationDays) {
        this.deviationDays = deviationDays;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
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

    public String getScheduleDetailStatus() {
        return scheduleDetailStatus;
    }

    public void setScheduleDetailStatus(String scheduleDetailStatus) {
        this.scheduleDetailStatus = scheduleDetailStatus;
    }

    /**
     * Returns "--" unless set, in the same way as the other delay figure.
     */
    public String getTodayDeviationDays() {
        return todayDeviationDays;
    }

    public void setTodayDeviationDays(String todayDeviationDays) {
        this.todayDeviationDays = todayDeviationDays;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    /**
     * Returns the raw code string as stored, or null if never set. No translation into a type is
     * done here.
     */
    public String getIsLandmark() {
        return isLandmark;
    }

    public void setIsLandmark(String isLandmark) {
        this.isLandmark = isLandmark;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleBeginTime(String scheduleBeginTime) {
        this.scheduleBeginTime = scheduleBeginTime;
    }

    public String getScheduleBeginTime() {
        return scheduleBeginTime;
    }

    public void setEditUserName(String editUserName) {
        this.editUserName = editUserName;
    }

    public String getEditUserName() {
        return editUserName;
    }

    public void setScheduleTypeName(String scheduleTypeName) {
        this.scheduleTypeName = scheduleTypeName;
    }

    public String getScheduleTypeName() {
        return scheduleTypeName;
    }

    public void setScheduleExecuteUserName(String scheduleExecuteUserName) {
        this.scheduleExecuteUserName = scheduleExecuteUserName;
    }

    public String getScheduleExecuteUserName() {
        return scheduleExecuteUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Assigns exactly what it is given. Passing null replaces the "--" placeholder with null,
     * because nothing restores the default.
     */
    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    /**
     * Returns "--" for a node whose planned end was never set, or whatever was last passed to the
     * setter, including null.
     */
    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

}
