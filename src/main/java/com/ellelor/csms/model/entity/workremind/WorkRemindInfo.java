/*
 * Holds one reminder record as a flat mutable bean. It has separate groups of fields for warnings,
 * acceptance checks, reform deadlines, feedback, monitors, tasks and messages, plus shared id,
 * tenant, project and time fields. Each accessor only reads or writes its own field and nothing
 * links the groups, so any subset may be filled while the rest stay null. Every value except
 * deviceType and attachList is a String, times included, so times compare as text unless a caller
 * parses them. deviceType is an int that starts at 0, so an unset value looks the same as an
 * explicit 0.
 */
package com.ellelor.csms.model.entity.workremind;

import com.ellelor.csms.model.entity.patroldetail.AttachPic;

import java.util.List;

public class WorkRemindInfo {
    /**
     * warnTime, warnContent and warnData are separate from warningTime and warningContent below;
     * setting one leaves the other unchanged, so a reader must use whichever its source fills.
     */
    private String warnTime;
    private String warnContent;
    private String warnData;
    private String id;
    /**
     * warningCode, warningStatus and warningType are free strings; no value is checked against a
     * fixed set here, so comparisons must allow null and unexpected text.
     */
    private String warningCode;
    private String warningTime;
    private String warningProjectPersonId;
    private String warningType;
    /**
     * tenantId and projectId are plain string ids with no format check; an empty string is stored
     * as is.
     */
    private String tenantId;
    private String createTime;
    private String updateTime;
    private String warningStatus;
    private String warningContent;
    private String projectId;
    private String projectName;
    private String deviceId;
    private String deviceName;
    private String warningBoxIndex;
    private String warningUserName;
    /**
     * The acceptance fields (type name, id, colour, title, info id, check content, result and
     * begin time) are independent; acceptanceTypeColor in particular is free text with no colour
     * format enforced.
     */
    private String acceptanceTypeName;
    private String checkContent;
    private String checkResult;
    /**
     * projectNameTree and nameTree are two distinct fields with no link between them; setting one
     * does not fill the other.
     */
    private String projectNameTree;
    /**
     * Elements are AttachPic values; the list is kept by reference and is null until setAttachList
     * is called.
     */
    private List<AttachPic> attachList;
    private String acceptanceTitle;
    private String acceptanceInfoId;
    private String checkBeginTime;
    private String acceptanceTypeColor;
    private String acceptanceTypeId;
    private String notifyType;
    private String personName;
    /**
     * A String like the other times, so checking whether a reform deadline has passed needs
     * parsing outside this class.
     */
    private String reformLastTime;
    private String reformUserName;
    private String pushTime;
    private String createUserName;
    private String title;
    /**
     * readStatus and taskReadStatus are stored apart; updating one read state does not touch the
     * other.
     */
    private String readStatus;
    private String content;
    private String dataFrom;
    private String nameTree;
    private String keywords;
    /**
     * A primitive int, so it starts at 0 and can never be null; code that needs to know whether a
     * device type was supplied cannot tell that from this field alone.
     */
    private int deviceType;

    private String monitorSeriesNumber;
    /**
     * The feedback fields (type, user name, problem content, time, id and attach path) form one
     * group; attachPath is a single string, separate from attachList.
     */
    private String feedbackType;

    private String feedbackUserName;
    private String problemContent;
    private String feedbackTime;
    private String feedbackId;
    private String attachPath;
    /**
     * The task fields and the message title and content mirror each other in shape but are stored
     * independently, so filling one set leaves the other null.
     */
    private String taskStatus;
    private String taskTitle;
    private String taskCreateTime;
    private String taskCode;
    private String taskTypeContent;
    private String messageTitle;
    private String messageContent;
    private String taskReadStatus;

    /**
     * monitorName and monitorAddr sit with monitorSeriesNumber as the monitor group; all three are
     * unchecked strings.
     */
    private String monitorName;

    private String monitorAddr;

    /**
     * The accessors below follow no fixed order relative to the fields; each getter returns its
     * field as stored, and each setter overwrites it without validation or trimming.
     */
    public String getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(String warnTime) {
        this.warnTime = warnTime;
    }

    public String getWarnContent() {
        return warnContent;
    }

    public void setWarnContent(String warnContent) {
        this.warnContent = warnContent;
    }

    public String getWarnData() {
        return warnData;
    }

    public void setWarnData(String warnData) {
        this.warnData = warnData;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getTaskTypeContent() {
        return taskTypeContent;
    }

    public void setTaskTypeContent(String taskTypeContent) {
        this.taskTypeContent = taskTypeContent;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskReadStatus() {
        return taskReadStatus;
    }

    public void setTaskReadStatus(String taskReadStatus) {
        this.taskReadStatus = taskReadStatus;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    /**
     * From here to the monitor fields the setter comes before the getter; the behaviour matches
     * every other pair.
     */
    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public void setFeedbackUserName(String feedbackUserName) {
        this.feedbackUserName = feedbackUserName;
    }

    public String getFeedbackUserName() {
        return feedbackUserName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorAddr(String monitorAddr) {
        this.monitorAddr = monitorAddr;
    }

    public String getMonitorAddr() {
        return monitorAddr;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setMonitorSeriesNumber(String monitorSeriesNumber) {
        this.monitorSeriesNumber = monitorSeriesNumber;
    }

    public String getMonitorSeriesNumber() {
        return monitorSeriesNumber;
    }

    /**
     * Returns 0 when setDeviceType was never called, since the field is a primitive int.
     */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getWarningProjectPersonId() {
        return warningProjectPersonId;
    }

    public void setWarningProjectPersonId(String warningProjectPersonId) {
        this.warningProjectPersonId = warningProjectPersonId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWarningStatus() {
        return warningStatus;
    }

    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getWarningContent() {
        return warningContent;
    }

    public void setWarningContent(String warningContent) {
        this.warningContent = warningContent;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getWarningBoxIndex() {
        return warningBoxIndex;
    }

    public void setWarningBoxIndex(String warningBoxIndex) {
        this.warningBoxIndex = warningBoxIndex;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getWarningUserName() {
        return warningUserName;
    }

    public void setWarningUserName(String warningUserName) {
        this.warningUserName = warningUserName;
    }

    public String getWarningType() {
        return warningType;
    }

    public void setWarningType(String warningType) {
        this.warningType = warningType;
    }

    public String getWarningCode() {
        return warningCode;
    }

    public void setWarningCode(String warningCode) {
        this.warningCode = warningCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getAcceptanceTypeName() {
        return acceptanceTypeName;
    }

    public void setAcceptanceTypeName(String acceptanceTypeName) {
        this.acceptanceTypeName = acceptanceTypeName;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getProjectNameTree() {
        return projectNameTree;
    }

    public void setProjectNameTree(String projectNameTree) {
        this.projectNameTree = projectNameTree;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing pictures through the
     * result changes this record.
     */
    public List<AttachPic> getAttachList() {
        return attachList;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up
     * through getAttachList.
     */
    public void setAttachList(List<AttachPic> attachList) {
        this.attachList = attachList;
    }

    public String getAcceptanceTitle() {
        return acceptanceTitle;
    }

    public void setAcceptanceTitle(String acceptanceTitle) {
        this.acceptanceTitle = acceptanceTitle;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getAcceptanceInfoId() {
        return acceptanceInfoId;
    }

    public void setAcceptanceInfoId(String acceptanceInfoId) {
        this.acceptanceInfoId = acceptanceInfoId;
    }

    public String getCheckBeginTime() {
        return checkBeginTime;
    }

    public void setCheckBeginTime(String checkBeginTime) {
        this.checkBeginTime = checkBeginTime;
    }

    public String getAcceptanceTypeColor() {
        return acceptanceTypeColor;
    }

    public void setAcceptanceTypeColor(String acceptanceTypeColor) {
        this.acceptanceTypeColor = acceptanceTypeColor;
    }

    public String getAcceptanceTypeId() {
        return acceptanceTypeId;
    }

    public void setAcceptanceTypeId(String acceptanceTypeId) {
        this.acceptanceTypeId = acceptanceTypeId;
    }

    public String getReformLastTime() {
        return reformLastTime;
    }

    public void setReformLastTime(String reformLastTime) {
        this.reformLastTime = reformLastTime;
    }

    public String getReformUserName() {
        return reformUserName;
    }

    public void setReformUserName(String reformUserName) {
        this.reformUserName = reformUserName;
    }
}
