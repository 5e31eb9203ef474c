/*
 * Describes a general acceptance item's settings, with no list of measured points. It holds a
 * standard value, allowed bounds as both floats and expression strings, pass ratio, pass and fail
 * texts, item code, calculation type, grading standard, and seal and selection flags. All state is
 * private and is read or written through plain accessors that perform no checks.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * Describe: 验收一般项
 */
public class GeneralItemInfo {
    private String tenantId;
    private String id;
    private String procedureId;
    /**
     * standardVal is an int, unlike the float of the same name in GeneralItem, so a fractional
     * standard cannot be held and a float must be cast before it can be passed to setStandardVal.
     */
    private int standardVal;
    private String editH;

    /**
     * allowMaxVal and allowMaxValue are two separate float fields with their own accessors;
     * writing one leaves the other unchanged, so callers must choose which one to fill.
     */
    public float getAllowMaxVal() {
        return allowMaxVal;
    }

    public void setAllowMaxVal(float allowMaxVal) {
        this.allowMaxVal = allowMaxVal;
    }

    private float allowMaxVal;
    private String remark;
    private float allowMinValue;
    private float allowMaxValue;
    private String updateTime;
    private String unit;
    /**
     * minPassRatio defaults to 0.0 when unset, like the other float fields in this class.
     */
    private float minPassRatio;

    public float getAllowMinValue() {
        return allowMinValue;
    }

    public float getAllowMaxValue() {
        return allowMaxValue;
    }

    public String getErrorRange() {
        return errorRange;
    }

    public void setErrorRange(String errorRange) {
        this.errorRange = errorRange;
    }

    private String errorRange ;



    public float getMinPassRatio() {
        return minPassRatio;
    }

    public void setMinPassRatio(float minPassRatio) {
        this.minPassRatio = minPassRatio;
    }

    public String getPassText() {
        return passText;
    }

    public void setPassText(String passText) {
        this.passText = passText;
    }

    public String getNoPassText() {
        return noPassText;
    }

    public void setNoPassText(String noPassText) {
        this.noPassText = noPassText;
    }

    /**
     * Both texts are plain strings set by callers; this class never chooses between them.
     */
    private String passText; //合格
    private String noPassText; //不合格

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    private String itemCode;




    public void setAllowMinValue(float allowMinValue) {
        this.allowMinValue = allowMinValue;
    }

    public void setAllowMaxValue(float allowMaxValue) {
        this.allowMaxValue = allowMaxValue;
    }

    /**
     * The expression strings are stored beside the float bounds and are never evaluated here;
     * nothing keeps allowMaxExpression in step with allowMaxValue or allowMaxVal.
     */
    private String allowMaxExpression;
    private String allowMinExpression;

    public String getAllowMaxExpression() {
        return allowMaxExpression;
    }

    public void setAllowMaxExpression(String allowMaxExpression) {
        this.allowMaxExpression = allowMaxExpression;
    }

    public String getAllowMinExpression() {
        return allowMinExpression;
    }

    public void setAllowMinExpression(String allowMinExpression) {
        this.allowMinExpression = allowMinExpression;
    }


    public String getCalculateType() {
        return calculateType;
    }

    public void setCalculateType(String calculateType) {
        this.calculateType = calculateType;
    }

    /**
     * calculateType is an unchecked string; which values are meaningful is decided by the code
     * that reads it.
     */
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

    private String updateUserId;

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * isSealed is a single string flag; unlike GeneralItem, this class has no seal time or seal
     * user fields.
     */
    private String isSealed;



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

    public int getStandardVal() {
        return standardVal;
    }

    public void setStandardVal(int standardVal) {
        this.standardVal = standardVal;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEditH() {
        return editH;
    }

    public void setEditH(String editH) {
        this.editH = editH;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * isSelected is a free-form string, matching the selection flags in DominantItemParam and
     * GeneralItemParam.
     */
    private String isSelected;


}
