/*
 * Holds one general acceptance item together with the points measured against it. This covers
 * procedure and tenant links, a standard value with allowed maximum and minimum, pass ratio,
 * score, eligibility, seal details and a list of Point objects. Numeric limits are floats, while
 * minVal, maxVal, expressionValue and errorRange are kept as strings, so parsing between the two
 * forms is left to callers. Every accessor simply reads or writes its own field.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * Describe: 验收一般项
 */
public class GeneralItem {
    private String tenantId;
    private String id;
    private String procedureId;
    /**
     * standardVal, allowMaxValue, allowMinValue and minPassRatio are primitive floats that default
     * to 0.0 when never set, so an unset limit cannot be told apart from a real zero.
     */
    private float standardVal;
    private float allowMaxValue;
    private float allowMinValue;
    private String remark;
    /**
     * These string bounds sit beside the float allowMinValue and allowMaxValue with no link
     * between them; setting one form does not update the other.
     */
    private String minVal;
    private String maxVal;
    private String expressionValue;
    private String updateTime;
    private String unit;
    private float minPassRatio;

    public String getEligible() {
        return eligible;
    }

    public void setEligible(String eligible) {
        this.eligible = eligible;
    }

    private String eligible ;

    public String getErrorRange() {
        return errorRange;
    }

    public void setErrorRange(String errorRange) {
        this.errorRange = errorRange;
    }

    private String errorRange ;

    public float getEligibleRate() {
        return eligibleRate;
    }

    public void setEligibleRate(float eligibleRate) {
        this.eligibleRate = eligibleRate;
    }

    /**
     * eligibleRate is a float here, while the field of the same name in GeneralItemParam is a
     * string.
     */
    private float eligibleRate;


    public float getMinPassRatio() {
        return minPassRatio;
    }

    public void setMinPassRatio(float minPassRatio) {
        this.minPassRatio = minPassRatio;
    }

    public float getAllowMinValue() {
        return allowMinValue;
    }

    public void setAllowMinValue(float allowMinValue) {
        this.allowMinValue = allowMinValue;
    }

    public String getCalculateType() {
        return calculateType;
    }

    public void setCalculateType(String calculateType) {
        this.calculateType = calculateType;
    }

    private String calculateType;
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }






    public float getAllowMaxValue() {
        return allowMaxValue;
    }

    public void setAllowMaxValue(float allowMaxValue) {
        this.allowMaxValue = allowMaxValue;
    }

    private float score;//得分率

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public float getStandardVal() {
        return standardVal;
    }

    public void setStandardVal(float standardVal) {
        this.standardVal = standardVal;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * points stays null until setPoints is called, and getPoints returns the stored list itself,
     * so changes made through that reference show up in this item.
     */
    private List<Point> points;

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    /**
     * checkPointSize is an int defaulting to 0 and changes only through its setter; it is not
     * derived from the size of points, so the two can disagree unless callers keep them in step.
     */
    private int checkPointSize;

    private String updateUserId;

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * Seal state is spread over three strings, isSealed, sealedTime and sealedUserId, each set
     * separately; nothing here keeps them consistent.
     */
    private String isSealed;

    public int getCheckPointSize() {
        return checkPointSize;
    }

    public void setCheckPointSize(int checkPointSize) {
        this.checkPointSize = checkPointSize;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getGradingStandard() {
        return gradingStandard;
    }

    public void setGradingStandard(String gradingStandard) {
        this.gradingStandard = gradingStandard;
    }

    private String gradingStandard;

    public String getSealedTime() {
        return sealedTime;
    }

    public void setSealedTime(String sealedTime) {
        this.sealedTime = sealedTime;
    }

    private String sealedTime;
    public String getSealedUserId() {
        return sealedUserId;
    }

    public void setSealedUserId(String sealedUserId) {
        this.sealedUserId = sealedUserId;
    }

    private String sealedUserId;
    public String getExpressionValue() {
        return expressionValue;
    }

    public void setExpressionValue(String expressionValue) {
        this.expressionValue = expressionValue;
    }

    public String getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    public String getMinVal() {
        return minVal;
    }

    public void setMinVal(String minVal) {
        this.minVal = minVal;
    }

}
