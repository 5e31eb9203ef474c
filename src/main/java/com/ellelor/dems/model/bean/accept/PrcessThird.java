/*
 * Describes a bottom-level tree node as twelve plain fields with getters and setters. It has no
 * child list, so a PrcessSecond's list is the deepest level this pair of classes can express. No
 * value is checked or derived, and unset fields read as null, or 0 for level.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 工序树第三层
 */
public class PrcessThird {
    private String procedureName;
    /**
     * An int, so it defaults to 0; PrcessSecond uses the same type for this field.
     */
    private int level;
    private String updateUserId;
    private String tenantId;
    private String updateTime;
    private String treeCode;
    private String id;
    /**
     * idTree and nameTree are opaque strings; this class neither splits them nor checks them
     * against id or procedureName.
     */
    private String idTree;
    /**
     * isLeaf is text, not a boolean, and nothing ties its value to children, since this class
     * holds no children at all.
     */
    private String isLeaf;
    private String nameTree;
    private String procedureTypeName;
    private String isSealed;

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    public String getProcedureTypeName() {
        return procedureTypeName;
    }

    public void setProcedureTypeName(String procedureTypeName) {
        this.procedureTypeName = procedureTypeName;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }
}
