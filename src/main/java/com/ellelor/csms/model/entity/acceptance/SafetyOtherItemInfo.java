/*
 * Represents one extra checklist item of a safety acceptance form, with its code, standard and
 * result stored as Strings behind plain accessors. It has the same identifying and audit fields as
 * AcceptanceItemInfo but no conclusion, selection or hasResult fields. Code that handles both item
 * kinds therefore cannot read those flags from this type.
 */
package com.ellelor.csms.model.entity.acceptance;

public class SafetyOtherItemInfo {
    private String isSealed;                              //是否核心业务数据 1:是 0：否
    private String updateUserId;                          //更新用户id
    private String itemCode;                              //检查项编码
    private String tenantId;                              //租户id
    private String updateTime;                            //更新时间
    private String id;                                    //主键id
    private String procedureId;                           //检查项分类id
    /**
     * Stored as given. No method here restricts the value or links it to the form's
     * totalCheckResult.
     */
    private String checkedResult;                         //验收结果
    private String gradingStandard;                          //验收标准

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

    /**
     * Accepts null, so an item that was never checked reads as null rather than as a default
     * result.
     */
    public void setCheckedResult(String checkedResult) {
        this.checkedResult = checkedResult;
    }

    public String getCheckedResult() {
        return checkedResult;
    }

}
