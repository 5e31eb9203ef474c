/*
 * Describes one inspection item of an acceptance batch, with its standard text, remark and string
 * flags for kind, sealing and selection.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 验收批的主控项
 */
public class DominantItemInfo {
    /**
     * Unlike DominantItem, this item carries its own id.
     */
    private String id;
    private String gradingStandard;
    private String remark;
    private String isGeneral;//1:一般项目 0:主控项目
    /**
     * isSealed and isSelected are strings, so checks must compare text rather than test a boolean;
     * both are null when never set.
     */
    private String isSealed;
    private String isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIsGeneral() {
        return isGeneral;
    }

    public void setIsGeneral(String isGeneral) {
        this.isGeneral = isGeneral;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
