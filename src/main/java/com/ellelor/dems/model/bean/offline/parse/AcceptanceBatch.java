/*
 * Describes one acceptance batch: its number, the accepting person and that person's id, a status
 * as both text and id, an inspector role, a nested StatusInfo, a note id and an update time. Each
 * accessor reads or writes one field with no checks, and AcceptanceNote holds a list of these
 * batches.
 */
package com.ellelor.dems.model.bean.offline.parse;

public class AcceptanceBatch {
    private String acceptancePersonId;
    /**
     * Primitive int, so a batch number that was never set reads as 0 rather than null.
     */
    private int batchNo;
    private String accepter;//验收人
    private String batchStatus;
    /**
     * Status is kept twice, as text in batchStatus and as an id here; nothing here keeps the two
     * in step.
     */
    private String batchStatusId;
    private String inspectorRole;
    private StatusInfo statusInfo;
    /**
     * Refers to a note by id only; the batch holds no AcceptanceNote object itself.
     */
    private String acceptanceNoteId;
    private String id;
    /**
     * A double, unlike the String updateTime in AcceptanceNote, so an unset value reads as 0.0.
     */
    private double  updateTime;

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public String getAcceptancePersonId() {
        return acceptancePersonId;
    }

    public void setAcceptancePersonId(String acceptancePersonId) {
        this.acceptancePersonId = acceptancePersonId;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(String inspectorRole) {
        this.inspectorRole = inspectorRole;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getAcceptanceNoteId() {
        return acceptanceNoteId;
    }

    public void setAcceptanceNoteId(String acceptanceNoteId) {
        this.acceptanceNoteId = acceptanceNoteId;
    }

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }
}
