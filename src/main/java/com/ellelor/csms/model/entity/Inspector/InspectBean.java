/*
 * Carries one inspection record: a numeric batchNo, a batch status, procedure and region names, a
 * region type, create and check times, and a remark. Each accessor assigns or returns its field as
 * is, with no validation. The class has only the implicit no-arg constructor, so batchNo starts at
 * 0 and every other field starts at null.
 */
package com.ellelor.csms.model.entity.Inspector;

public class InspectBean {

    /**
     * batchNo is the only numeric field. Because it is a primitive int, an unset batch number
     * reads as 0 rather than null, so 0 cannot be told apart from a value that was never set.
     */
    private int batchNo;
    private String batchStatusId;
    /**
     * createTime and safetyCheckTime are both plain Strings that are never parsed or compared
     * here, so their format and ordering are up to the code that fills and reads them.
     */
    private String createTime;
    private String id;
    private String procedureName;
    private String regionName;
    private String regionType;
    private String regionNameTree;

    public String getRegionNameTree() {
        return regionNameTree;
    }

    public void setRegionNameTree(String regionNameTree) {
        this.regionNameTree = regionNameTree;
    }

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setSafetyCheckTime(String safetyCheckTime) {
        this.safetyCheckTime = safetyCheckTime;
    }

    public String getSafetyCheckTime() {
        return safetyCheckTime;
    }

    /**
     * Declared between accessors; its position makes no difference to Java.
     */
    private String safetyCheckTime;

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


}
