/*
 * Holds one item with its id, the id of the procedure it belongs to, a grading standard, a remark,
 * a sealed flag and an update time.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 离线包中工序的一般项
 */
public class GeneralItem {
    private String id;
    private String procedureId;
    private String gradingStandard;
    private String remark;
    /**
     * isSealed is a string, not a boolean, so tests must compare its text.
     */
    private String isSealed;
    /**
     * updateTime is a double, unlike the string update times used by other beans, and reads 0.0
     * when never set.
     */
    private double updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getGradingStandard() {
        return gradingStandard;
    }

    public void setGradingStandard(String gradingStandard) {
        this.gradingStandard = gradingStandard;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }
}
