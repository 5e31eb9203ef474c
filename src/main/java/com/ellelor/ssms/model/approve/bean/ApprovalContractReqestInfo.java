/*
 * Holds the fields of one contract approval request or message as plain strings and file lists,
 * each behind a getter and setter, with no other logic. It shares many field names with
 * ApprovalContractEntity, such as the contract and project details. It adds others such as
 * messageType, isSelf, approvalRelateId, approvalRemark, sdate and edate. Nothing is initialized,
 * so unset fields read as null, and the two file lists are stored and returned by reference.
 * approvalUserId is reachable through two accessor pairs that differ only in letter case.
 */
package com.ellelor.ssms.model.approve.bean;

import java.util.List;

public class ApprovalContractReqestInfo {

    /**
     * messageType and readStatus are free text; this class sets no allowed values for them.
     */
    private String messageType;
    private String readStatus;
    private String approvalTypeId;
    private String approvalTypeName;
    private String processId;
    private String approvalAddUserName;
    private String approvalAddUserId;
    /**
     * The add time is kept as text; setting it does no parsing or format check.
     */
    private String approvalAddTime;
    private String contractTypeName;
    private String contractCode;
    private String contractBeginTime;
    private String contractEndTime;
    private String projectName;
    private String ownDepartment;
    private String ownManager;
    private String otherDepartment;
    private String otherManager;
    private String contractAmount;
    private String contractContent;
    private String contractRemark;
    /**
     * Attached and archived files are two separate lists; both start null and are shared by
     * reference with whoever sets them.
     */
    private List<FileInfo> files;
    private String contractTypeId;
    private String approvalId;
    private List<FileInfo> archivedFiles;
    /**
     * isSelf is a String rather than a boolean, so callers compare its text; this class fixes no
     * values for it.
     */
    private String isSelf;
    private String contractId;
    private String archivedStatus;
    /**
     * Read and written by both getApprovalUserId/setApprovalUserId and
     * getapprovalUserId/setapprovalUserId, so a value set through one pair is seen through the
     * other.
     */
    private String approvalUserId;
    private String approvalRelateId;
    private String taskId;
    private String approvalStatus;
    private String approvalRemark;
    /**
     * projectId and projectName are independent fields; setting one does not update the other.
     */
    private String projectId;
    private String contractTitle;
    /**
     * sdate and edate are plain strings, and nothing here enforces any relation between them.
     */
    private String sdate;
    private String edate;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getApprovalTypeId() {
        return approvalTypeId;
    }

    public void setApprovalTypeId(String approvalTypeId) {
        this.approvalTypeId = approvalTypeId;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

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

    public String getApprovalAddTime() {
        return approvalAddTime;
    }

    public void setApprovalAddTime(String approvalAddTime) {
        this.approvalAddTime = approvalAddTime;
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

    /**
     * One of two getters for approvalUserId; this one and getapprovalUserId further down return
     * the very same field.
     */
    public String getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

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

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits by the caller change this
     * object.
     */
    public List<FileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<FileInfo> files) {
        this.files = files;
    }

    public String getContractTypeId() {
        return contractTypeId;
    }

    public void setContractTypeId(String contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    /**
     * Same reference sharing as getFiles, for the archived list.
     */
    public List<FileInfo> getArchivedFiles() {
        return archivedFiles;
    }

    public void setArchivedFiles(List<FileInfo> archivedFiles) {
        this.archivedFiles = archivedFiles;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getArchivedStatus() {
        return archivedStatus;
    }

    public void setArchivedStatus(String archivedStatus) {
        this.archivedStatus = archivedStatus;
    }

    /**
     * Lower-case twin of getApprovalUserId; both read one field, so they always return the same
     * value.
     */
    public String getapprovalUserId() {
        return approvalUserId;
    }

    /**
     * Writes the same field as setApprovalUserId, so whichever of the two runs last decides the
     * stored value.
     */
    public void setapprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public String getApprovalRelateId() {
        return approvalRelateId;
    }

    public void setApprovalRelateId(String approvalRelateId) {
        this.approvalRelateId = approvalRelateId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * approvalRemark, like approvalRelateId, has no field of that name in ApprovalContractEntity.
     */
    public String getApprovalRemark() {
        return approvalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    /**
     * Returns null until setSdate is called, as with every getter here.
     */
    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    /**
     * Plain assignment: a null argument clears the end value, and repeated calls keep only the
     * latest.
     */
    public void setEdate(String edate) {
        this.edate = edate;
    }
}
