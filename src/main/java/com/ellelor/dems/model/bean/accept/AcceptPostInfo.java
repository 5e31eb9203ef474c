/*
 * Mutable holder for eight string values (acceptance type, id, project period, procedure, region
 * type and id, inspector role and batch number), each with a plain getter and setter, no
 * validation and no derived state; every field stays null until its setter is called.
 */
package com.ellelor.dems.model.bean.accept;

public class AcceptPostInfo {
    private String acceptanceType;
    private String id;
    private String projectPeriodId;
    private String procedureId;
    private String regionType;
    private String regionId;
    private String inspectorRole;
    /**
     * batchNo is kept as a String here, while AcceptanceParam, AcceptRecordInfo and BatchInfo hold
     * batchNo as an int, so moving a value between them needs a parse or a format step.
     */
    private String batchNo;

    public String getAcceptanceType() {
        return acceptanceType;
    }

    public void setAcceptanceType(String acceptanceType) {
        this.acceptanceType = acceptanceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(String inspectorRole) {
        this.inspectorRole = inspectorRole;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
}
