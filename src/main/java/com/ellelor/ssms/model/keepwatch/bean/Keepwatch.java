/*
 * Holds one checked address record with its project, address, inspection result and description,
 * inspector details, attachments and patrol fields, exposed through plain getters and setters with
 * no checks. KeepwatchInteractor asks HttpInvoker to build it for the info and detail requests and
 * uses an array of it for the list request. Every value except the attachment list is a string, so
 * times, phone numbers and flags arrive as text and are never parsed here.
 */
package com.ellelor.ssms.model.keepwatch.bean;

import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;

import java.util.List;

/**
 * 盯保地址检查记录基本信息
 */
public class Keepwatch {
    private String id;
    private String projectId;
    private String projectName;
    private String addressName;
    private String addressDetail;
    /**
     * Result kept as text; the same name is used as the inspectResult filter in the page request.
     */
    private String inspectResult;
    private String inspectDesc;
    private String inspectUserName;
    /**
     * inspectUserImg and inspectUserImgColur are two separate text values; nothing here ties one
     * to the other or fills one from the other.
     */
    private String inspectUserImg;
    private String inspectUserImgColur;
    private String inspectUserPhone;
    /**
     * inspectTime and inspectTimes differ by one letter; swapping their getters still compiles and
     * silently reads the other value.
     */
    private String inspectTime;
    /**
     * Only non-string field; it is null when never set, and the getter returns the stored list
     * itself, so edits by a caller change this record.
     */
    private List<AcceptanceAttach> attachList;
    /**
     * A flag kept as a string; no conversion to boolean happens in this class.
     */
    private String isSealed;

    /**
     * Patrol and update fields are stored the same way, as unchecked text.
     */
    private String patrolLeader;
    private String updateUserId;
    private String patrolDemand;
    private String tenantId;
    private String patrolLeaderPhone;
    private String updateTime;
    private String inspectTimes;
    /**
     * inspectAddress is held apart from addressName and addressDetail; no method here combines
     * them.
     */
    private String inspectAddress;

    public String getInspectTimes() {
        return inspectTimes;
    }

    public void setInspectTimes(String inspectTimes) {
        this.inspectTimes = inspectTimes;
    }

    public String getInspectUserPhone() {
        return inspectUserPhone;
    }

    public void setInspectUserPhone(String inspectUserPhone) {
        this.inspectUserPhone = inspectUserPhone;
    }

    public String getInspectUserImg() {
        return inspectUserImg;
    }

    public void setInspectUserImg(String inspectUserImg) {
        this.inspectUserImg = inspectUserImg;
    }

    public String getInspectUserImgColur() {
        return inspectUserImgColur;
    }

    public void setInspectUserImgColur(String inspectUserImgColur) {
        this.inspectUserImgColur = inspectUserImgColur;
    }

    public String getInspectAddress() {
        return inspectAddress;
    }

    public void setInspectAddress(String inspectAddress) {
        this.inspectAddress = inspectAddress;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public String getInspectDesc() {
        return inspectDesc;
    }

    public void setInspectDesc(String inspectDesc) {
        this.inspectDesc = inspectDesc;
    }

    public String getInspectUserName() {
        return inspectUserName;
    }

    public void setInspectUserName(String inspectUserName) {
        this.inspectUserName = inspectUserName;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
    }

    public List<AcceptanceAttach> getAttachList() {
        return attachList;
    }

    /**
     * Stores the reference passed in, without copying.
     */
    public void setAttachList(List<AcceptanceAttach> attachList) {
        this.attachList = attachList;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getPatrolLeader() {
        return patrolLeader;
    }

    public void setPatrolLeader(String patrolLeader) {
        this.patrolLeader = patrolLeader;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getPatrolDemand() {
        return patrolDemand;
    }

    public void setPatrolDemand(String patrolDemand) {
        this.patrolDemand = patrolDemand;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPatrolLeaderPhone() {
        return patrolLeaderPhone;
    }

    public void setPatrolLeaderPhone(String patrolLeaderPhone) {
        this.patrolLeaderPhone = patrolLeaderPhone;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    /**
     * The interactor sends projectId from KeepwatchRequest, not from this class, so setting it
     * here does not affect any request.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
