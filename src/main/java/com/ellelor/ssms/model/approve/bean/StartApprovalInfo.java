/*
 * Flat request bean with one getter and one setter per field. It holds the approval's identity and
 * status, the contract's details, the parties on both sides, project and task ids, and lists of
 * copy users and attachments. No field is checked or derived.
 */
package com.ellelor.ssms.model.approve.bean;

import java.util.List;

/**
 * 发起、审核合同审批的请求。
 */
public class StartApprovalInfo {

    private String approvalId;
    private String approvalStatus;
    private String approvalTypeId;
    private String approvalUserId;
    /**
     * The amount is a string; nothing here parses it or checks its format.
     */
    private String contractAmount;
    /**
     * Begin and end times are strings; nothing here checks that the end follows the begin.
     */
    private String contractBeginTime;
    private String contractCode;
    private String contractContent;
    private String contractEndTime;
    private String contractRemark;
    private String contractTitle;
    private String contractTypeId;
    /**
     * Each PersonInfo carries only an id.
     */
    private List<PersonInfo> copyUsers;
    /**
     * Attachments as FileInfo entries; the setter stores the list by reference, so later changes
     * to the caller's list show up here.
     */
    private List<FileInfo> files;
    private String otherDepartment;
    private String otherManager;
    private String ownDepartment;
    private String ownManager;
    private String projectId;
    private String taskId;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalTypeId() {
        return approvalTypeId;
    }

    public void setApprovalTypeId(String approvalTypeId) {
        this.approvalTypeId = approvalTypeId;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getContractBeginTime() {
        return contractBeginTime;
    }

    public void setContractBeginTime(String contractBeginTime) {
        this.contractBeginTime = contractBeginTime;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractContent() {
        return contractContent;
    }

    public void setContractContent(String contractContent) {
        this.contractContent = contractContent;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    public String getContractTypeId() {
        return contractTypeId;
    }

    public void setContractTypeId(String contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    public List<PersonInfo> getCopyUsers() {
        return copyUsers;
    }

    public void setCopyUsers(List<PersonInfo> copyUsers) {
        this.copyUsers = copyUsers;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<FileInfo> files) {
        // No copy and no null check; null clears the attachments.
        this.files = files;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
