/*
 * Describes one batch in a list: identifiers, procedure and region names, remark, check time and a
 * person count, stored as plain fields with no logic.
 */
package com.ellelor.csms.model.entity.unitesign;

/**
 * 联签批次。countPersons 大于 0 表示联签中。
 */
public class UnitesignEntity {

    private String id;
    private String batchNo;
    /**
     * The status is kept as an id string; nothing here maps it to a state.
     */
    private String batchStatusId;
    private String procedureName;
    private String regionName;
    /**
     * regionNameTree is a separate string from regionName, and neither is derived from the other
     * here.
     */
    private String regionNameTree;
    private String remark;
    /**
     * The check time is a string, with no parsing or format check in this class.
     */
    private String safetyCheckTime;
    /**
     * An int defaults to 0 when the value is absent, which reads as not in progress; negative
     * values are not rejected.
     */
    private int countPersons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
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

    public String getRegionNameTree() {
        return regionNameTree;
    }

    public void setRegionNameTree(String regionNameTree) {
        this.regionNameTree = regionNameTree;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSafetyCheckTime() {
        return safetyCheckTime;
    }

    public void setSafetyCheckTime(String safetyCheckTime) {
        this.safetyCheckTime = safetyCheckTime;
    }

    public int getCountPersons() {
        return countPersons;
    }

    public void setCountPersons(int countPersons) {
        this.countPersons = countPersons;
    }
}
