/*
 * Mutable holder for one item of a measurement record: its item code, grading standard, remark, a
 * general flag and five eligibility strings prefixed zj, jl, jf, yf and qt, all kept as strings
 * with no validation.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 实测实量记录的主控项
 */
public class AcceptanceDominantItemListModel {
    private String itemCode;
    private String gradingStandard;
    private String remark;
    /**
     * The flag is a String rather than a boolean or int, so values other than those two, or null,
     * are accepted and returned unchanged.
     */
    private String isGeneral;//0:主控项目 1:一般项目
    /**
     * Each of the five eligibility fields is an independent string per prefix; nothing here ties
     * them to each other or to isGeneral.
     */
    private String zjEligible;
    private String jlEligible;
    private String jfEligible;
    private String yfEligible;
    private String qtEligible;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public String getZjEligible() {
        return zjEligible;
    }

    public void setZjEligible(String zjEligible) {
        this.zjEligible = zjEligible;
    }

    public String getJlEligible() {
        return jlEligible;
    }

    public void setJlEligible(String jlEligible) {
        this.jlEligible = jlEligible;
    }

    public String getJfEligible() {
        return jfEligible;
    }

    public void setJfEligible(String jfEligible) {
        this.jfEligible = jfEligible;
    }

    public String getYfEligible() {
        return yfEligible;
    }

    public void setYfEligible(String yfEligible) {
        this.yfEligible = yfEligible;
    }

    public String getQtEligible() {
        return qtEligible;
    }

    public void setQtEligible(String qtEligible) {
        this.qtEligible = qtEligible;
    }
}
