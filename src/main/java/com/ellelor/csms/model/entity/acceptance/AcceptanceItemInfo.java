/*
 * Represents one checklist item of an acceptance form, carrying its code, standard, chosen result
 * and conclusion as mutable fields with plain accessors. Flags such as hasConclusion, hasResult
 * and isSealed are String codes. isSelected is a primitive int that starts at 0 when never set. No
 * method enforces the rule noted on hasConclusion, so that check is left to whatever code reads
 * these fields.
 */
package com.ellelor.csms.model.entity.acceptance;

public class AcceptanceItemInfo {

    /**
     * setCheckedResult does not apply the restriction described here and stores any value, so code
     * that edits the result must read this flag itself.
     */
    private String hasConclusion;                         //验收结论选项是否存在，如果存在则不能修改单项验收结果选项为合格 1:存在 0：不存在
    private String isSealed;                              //是否核心业务数据 1:是 0：否
    private String updateUserId;                          //更新用户id
    private String itemCode;                              //检查项编码
    private String tenantId;                              //租户id
    /**
     * A String rather than a boolean, so an item that was never set reads as null, not false.
     */
    private String hasResult;                             //检查项是否选中
    private String updateTime;                            //更新时间
    private String id;                                    //主键id
    private String procedureId;                         //检查项分类id
    private String checkedResult;                         //验收结果
    private String checkedConclusion;                     //验收结论
    private String gradingStandard;                          //验收标准
    /**
     * Primitive int with no comment of its own. Unlike the String flags it cannot be null, and it
     * defaults to 0 after construction.
     */
    private int isSelected;

    public void setGradingStandard(String gradingStandard) {
        this.gradingStandard = gradingStandard;
    }

    public String getGradingStandard() {
        return gradingStandard;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setHasResult(String hasResult) {
        this.hasResult = hasResult;
    }

    public String getHasResult() {
        return hasResult;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setHasConclusion(String hasConclusion) {
        this.hasConclusion = hasConclusion;
    }

    public String getHasConclusion() {
        return hasConclusion;
    }

    public void setCheckedResult(String checkedResult) {
        this.checkedResult = checkedResult;
    }

    public String getCheckedResult() {
        return checkedResult;
    }

    public void setCheckedConclusion(String checkedConclusion) {
        this.checkedConclusion = checkedConclusion;
    }

    public String getCheckedConclusion() {
        return checkedConclusion;
    }

    public int getIsSelected() {
        return isSelected;
    }

    /**
     * Stores any int; nothing here limits it to 0 or 1.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
