/*
 * Holds one row of work-bench data: a procedure name with a batch number and batch count, the
 * region, an acceptance note id, the project and its period, a batch status id and an update time.
 * The fields id through acceptanceNoteId are public and also have accessors. The rest are private
 * and can be reached only through getters and setters.
 */
package com.ellelor.dems.model.bean.accept;

public class WorkBench {
    public String id;
    public String procedureName;
    /**
     * These are ints, so an unset batch number or count reads as 0.
     */
    public int batchNo;
    public int batchTimes;
    public String regionName;
    public String acceptanceNoteId;
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    /**
     * Declared after its accessors; methods may refer to fields declared later in the class, so
     * this placement has no effect.
     */
    private String projectPeriodId;

    private String batchStatusId;

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    private String projectName;

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getAcceptanceNoteId() {
        return acceptanceNoteId;
    }

    public void setAcceptanceNoteId(String acceptanceNoteId) {
        this.acceptanceNoteId = acceptanceNoteId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public int getBatchTimes() {
        return batchTimes;
    }

    public void setBatchTimes(int batchTimes) {
        this.batchTimes = batchTimes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
