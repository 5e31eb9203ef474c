/*
 * Holds one contract approval record as plain fields, with a getter and setter for each and no
 * other logic. Every scalar value, including times, amounts and status flags, is a String. Four
 * lists carry attached files, archived files, approvers and copy recipients. No field has an
 * initializer, so each reads as null until its setter runs, and the lists are stored and returned
 * by reference rather than copied.
 */
package com.ellelor.ssms.model.approve.bean;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.List;

public class ApprovalContractEntity {

    /**
     * taskKey, taskId and processId are separate strings; nothing here ties them together or
     * checks that they match.
     */
    private String taskKey;
    private String readStatus;
    private String approvalUserId;
    private String archivedTime;
    private String archivedStatus;
    /**
     * Kept as a String, not a boolean, so a caller must compare its text itself; this class fixes
     * no accepted values for it.
     */
    private String isLastTask;
    /**
     * Archived files are a list apart from the files list below; setting one does not touch the
     * other.
     */
    private List<FileInfo> archivedFiles;
    private String approvalStatus;
    private String approvalStartTime;
    /**
     * Approvers and copy recipients use the same PersonInfoEntity type but separate lists, and
     * either is null when never set.
     */
    private List<PersonInfoEntity> approvalUsers;
    private List<PersonInfoEntity> copyUsers;
    private List<FileInfo> files;
    private String approvalId;
    private String contractTypeId;
    private String approvalTypeId;
    private String contractTitle;
    private String contractId;
    private String taskId;
    private String processId;
    /**
     * The adding user has both an id field and a name field; nothing here keeps the pair
     * consistent.
     */
    private String approvalAddUserId;
    private String approvalAddUserName;
    private String approvalTypeName;
    private String contractTypeName;
    private String contractCode;
    /**
     * Begin and end times are unparsed strings, so this class does no ordering check between them.
     */
    private String contractBeginTime;
    private String contractEndTime;
    private String projectId;
    private String projectName;


    /**
     * These four accessors sit above the fields they use, which are declared further down; Java
     * resolves fields by name regardless of order, so moving them changes nothing.
     */
    public String getOwnDepartment() {
        return ownDepartment;
    }

    public void setOwnDepartment(String ownDepartment) {
        this.ownDepartment = ownDepartment;
    }

    public String getOwnManager() {
        return ownManager;
    }

    public void setOwnManager(String ownManager) {
        this.ownManager = ownManager;
    }

    public String getOtherDepartment() {
        return otherDepartment;
    }

    public void setOtherDepartment(String otherDepartment) {
        this.otherDepartment = otherDepartment;
    }

    public String getOtherManager() {
        return otherManager;
    }

    public void setOtherManager(String otherManager) {
        this.otherManager = otherManager;
    }

    private String ownDepartment;
    private String ownManager;
    private String otherDepartment;
    private String otherManager;

    /**
     * The amount is text, so no rounding or overflow can happen here; any arithmetic needs the
     * caller to parse it first.
     */
    private String contractAmount;
    private String contractContent;
    private String contractRemark;

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public String getArchivedTime() {
        return archivedTime;
    }

    public void setArchivedTime(String archivedTime) {
        this.archivedTime = archivedTime;
    }

    public String getArchivedStatus() {
        return archivedStatus;
    }

    public void setArchivedStatus(String archivedStatus) {
        this.archivedStatus = archivedStatus;
    }

    public String getIsLastTask() {
        return isLastTask;
    }

    public void setIsLastTask(String isLastTask) {
        this.isLastTask = isLastTask;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this record's
     * contents.
     */
    public List<FileInfo> getArchivedFiles() {
        return archivedFiles;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here.
     */
    public void setArchivedFiles(List<FileInfo> archivedFiles) {
        this.archivedFiles = archivedFiles;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalStartTime() {
        return approvalStartTime;
    }

    public void setApprovalStartTime(String approvalStartTime) {
        this.approvalStartTime = approvalStartTime;
    }

    /**
     * Same reference sharing as the file lists: the returned list is this record's own.
     */
    public List<PersonInfoEntity> getApprovalUsers() {
        return approvalUsers;
    }

    public void setApprovalUsers(List<PersonInfoEntity> approvalUsers) {
        this.approvalUsers = approvalUsers;
    }

    public List<PersonInfoEntity> getCopyUsers() {
        return copyUsers;
    }

    public void setCopyUsers(List<PersonInfoEntity> copyUsers) {
        this.copyUsers = copyUsers;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<FileInfo> files) {
        this.files = files;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getContractTypeId() {
        return contractTypeId;
    }

    public void setContractTypeId(String contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    public String getApprovalTypeId() {
        return approvalTypeId;
    }

    public void setApprovalTypeId(String approvalTypeId) {
        this.approvalTypeId = approvalTypeId;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     * The adding user's name accessors come before the id accessors, the reverse of field order,
     * which has no effect on behavior.
     */
    public String getApprovalAddUserName() {
        return approvalAddUserName;
    }

    public void setApprovalAddUserName(String approvalAddUserName) {
        this.approvalAddUserName = approvalAddUserName;
    }

    public String getApprovalAddUserId() {
        return approvalAddUserId;
    }

    public void setApprovalAddUserId(String approvalAddUserId) {
        this.approvalAddUserId = approvalAddUserId;
    }

    public String getApprovalTypeName() {
        return approvalTypeName;
    }

    public void setApprovalTypeName(String approvalTypeName) {
        this.approvalTypeName = approvalTypeName;
    }

    public String getContractTypeName() {
        return contractTypeName;
    }

    public void setContractTypeName(String contractTypeName) {
        this.contractTypeName = contractTypeName;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractBeginTime() {
        return contractBeginTime;
    }

    public void setContractBeginTime(String contractBeginTime) {
        this.contractBeginTime = contractBeginTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getContractContent() {
        return contractContent;
    }

    public void setContractContent(String contractContent) {
        this.contractContent = contractContent;
    }

    /**
     * Like each getter in this class, returns null when the matching setter has not been called,
     * since no field is initialized.
     */
    public String getContractRemark() {
        return contractRemark;
    }

    /**
     * Plain assignment, so a second call simply replaces the earlier remark, null included.
     */
    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }
}
