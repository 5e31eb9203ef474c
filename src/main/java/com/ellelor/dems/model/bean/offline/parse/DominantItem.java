/*
 * Describes one dominant check item: its id, a procedure id, a grading standard, a remark, a
 * sealed flag and an update time. Accessors only read and assign.
 */
package com.ellelor.dems.model.bean.offline.parse;

public class DominantItem {

  private String id;
  private String procedureId;
  private String gradingStandard;
  private String remark;
    /**
     * The sealed flag is a String rather than a boolean, so any text is stored unchanged and no
     * parsing happens here.
     */
    private String isSealed;

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    /**
     * A double that reads as 0.0 until set, matching the update times in most of the other beans
     * in this package.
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

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }
}
