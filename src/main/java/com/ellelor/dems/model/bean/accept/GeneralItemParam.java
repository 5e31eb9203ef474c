/*
 * Carries one general item's result using strings only, plus a list of AcceptancePointParam
 * entries. The strings cover the id, eligibility, eligible rate, score, pass ratio, check point
 * count, maximum difference, unit, bounds, expression value and selection flag. Because even
 * counts and ratios are strings, callers must parse them and handle empty or non-numeric values
 * themselves.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

public class GeneralItemParam {
    private String generalItemId;
    private String eligibleRate;
    /**
     * acceptancePoint stays null until setAcceptancePoint is called, and the getter returns that
     * same list rather than a copy.
     */
    private List<AcceptancePointParam> acceptancePoint;


    public String getGeneralItemId() {
        return generalItemId;
    }

    public void setGeneralItemId(String generalItemId) {
        this.generalItemId = generalItemId;
    }

    public String getEligible() {
        return eligible;
    }

    public void setEligible(String eligible) {
        this.eligible = eligible;
    }

    private String eligible ;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * score is a string here but a float in GeneralItem.
     */
    private String score;

    public String getMinPassRatio() {
        return minPassRatio;
    }

    public void setMinPassRatio(String minPassRatio) {
        this.minPassRatio = minPassRatio;
    }

    private String minPassRatio;

    public String getCheckPointSize() {
        return checkPointSize;
    }

    public void setCheckPointSize(String checkPointSize) {
        this.checkPointSize = checkPointSize;
    }

    /**
     * checkPointSize is a string here while GeneralItem holds an int of the same name, so moving a
     * value between them needs parsing or formatting.
     */
    private String checkPointSize;

    public String getCheckPointMaxDiff() {
        return checkPointMaxDiff;
    }

    public void setCheckPointMaxDiff(String checkPointMaxDiff) {
        this.checkPointMaxDiff = checkPointMaxDiff;
    }

    /**
     * checkPointMaxDiff has no numeric counterpart in this class; its format rests with the
     * callers that set it.
     */
    private String checkPointMaxDiff ;

    public String getEligibleRate() {
        return eligibleRate;
    }

    public void setEligibleRate(String eligibleRate) {
        this.eligibleRate = eligibleRate;
    }

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setAcceptancePoint(List<AcceptancePointParam> acceptancePoint) {
        this.acceptancePoint = acceptancePoint;
    }

    public List<AcceptancePointParam> getAcceptancePoint() {
        return acceptancePoint;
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

    private String maxVal;
    private String minVal;

    public String getExpressionValue() {
        return expressionValue;
    }

    public void setExpressionValue(String expressionValue) {
        this.expressionValue = expressionValue;
    }

    private String expressionValue;
    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    private String isSelected;
}
