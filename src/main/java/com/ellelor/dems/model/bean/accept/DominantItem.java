/*
 * Carries one graded item of an acceptance record as strings: standard, remark, kind flag,
 * eligibility flag and evaluation text.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 验收记录中的主控项
 */
public class DominantItem {
    private String gradingStandard;
    private String remark;
    /**
     * Both flags are strings, so tests compare against "1" or "0" as text; an unset flag is null
     * and matches neither.
     */
    private String isGeneral;//1:一般项目 0:主控项目
    private String eligible;//1:合格
    /**
     * Evaluation text is kept apart from eligible; nothing here keeps the two consistent.
     */
    private String dominantItemEvaluate;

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

    public String getEligible() {
        return eligible;
    }

    public void setEligible(String eligible) {
        this.eligible = eligible;
    }

    public String getDominantItemEvaluate() {
        return dominantItemEvaluate;
    }

    public void setDominantItemEvaluate(String dominantItemEvaluate) {
        this.dominantItemEvaluate = dominantItemEvaluate;
    }
}
