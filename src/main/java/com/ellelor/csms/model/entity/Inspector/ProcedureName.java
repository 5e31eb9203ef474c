/*
 * Describes one procedure: its id, code, name, category, type id and tenant, a minimum pass ratio,
 * hide and material flags, a sealed status, and the last update time and user. ProcedureType keeps
 * a list of these. All accessors are plain field reads and writes with no range or null checks,
 * and with no constructor every field starts at its Java default.
 */
package com.ellelor.csms.model.entity.Inspector;

public class ProcedureName {

    private String id;
    /**
     * The flags use mixed types: isHide is an int, while isMaterial and isSealed are Strings. Each
     * must be compared by its own type; an unset isHide reads 0, while the String flags read null.
     */
    private int isHide;
    private String isMaterial;
    /**
     * A double with no bounds check, so any value, including a negative one or NaN, is stored as
     * given. It reads 0.0 when unset.
     */
    private double minPassRatio;
    private String procedureCategory;
    private String procedureCode;
    private String procedureName;
    /**
     * Only the id String is stored here, not a ProcedureType object.
     */
    private String procedureTypeId;
    private String tenantId;
    private String updateTime;
    private String updateUserId;
    private String isSealed;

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


    public void setProcedureCode(String procedureCode) {
        this.procedureCode = procedureCode;
    }

    public String getProcedureCode() {
        return procedureCode;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setMinPassRatio(double minPassRatio) {
        this.minPassRatio = minPassRatio;
    }

    public double getMinPassRatio() {
        return minPassRatio;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setIsMaterial(String isMaterial) {
        this.isMaterial = isMaterial;
    }

    public String getIsMaterial() {
        return isMaterial;
    }

    public void setProcedureCategory(String procedureCategory) {
        this.procedureCategory = procedureCategory;
    }

    public String getProcedureCategory() {
        return procedureCategory;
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

    public void setProcedureTypeId(String procedureTypeId) {
        this.procedureTypeId = procedureTypeId;
    }

    public String getProcedureTypeId() {
        return procedureTypeId;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getIsHide() {
        return isHide;
    }

}
