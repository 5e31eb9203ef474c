/*
 * Holds one audit entry: its id, type, status and suggestion, and the name and image values of the
 * user who made it. Each of the seven fields is an independent string with no validation or
 * defaults.
 */
package com.ellelor.ssms.model.schedule.bean;

/**
 * 节点审核记录。
 */
public class PlanAuditRecord {

    private String id;
    /**
     * auditType and auditStatus are plain strings, so no fixed set of codes is enforced here.
     */
    private String auditType;
    private String auditStatus;
    private String auditSuggestion;
    private String auditUserName;
    private String auditUserImg;
    /**
     * auditUserImgColur is stored beside auditUserImg as a separate string; either can be set
     * without the other.
     */
    private String auditUserImgColur;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAuditSuggestion() {
        return auditSuggestion;
    }

    public void setAuditSuggestion(String auditSuggestion) {
        this.auditSuggestion = auditSuggestion;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getAuditUserImg() {
        return auditUserImg;
    }

    public void setAuditUserImg(String auditUserImg) {
        this.auditUserImg = auditUserImg;
    }

    public String getAuditUserImgColur() {
        return auditUserImgColur;
    }

    public void setAuditUserImgColur(String auditUserImgColur) {
        this.auditUserImgColur = auditUserImgColur;
    }
}
