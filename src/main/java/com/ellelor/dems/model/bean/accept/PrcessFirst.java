/*
 * Holds one top-level node of a procedure tree as plain data, with its children in list as
 * PrcessSecond entries. A two-level tree is therefore one PrcessFirst per root, with the
 * second-level items nested inside it. Every field is public and also has a getter and setter, and
 * each accessor only reads or writes that field with no checks, so a direct field write and a
 * setter call have the same effect.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * Description 工序的第一层
 */
public class PrcessFirst {
    public String procedureName;
    /**
     * Primitive int, so a level that was never set reads as 0 rather than null.
     */
    public int level;
    public String updateUserId;
    public String tenantId;
    public String updateTime;
    public String treeCode;
    public String id;
    public String idTree;
    /**
     * Kept as a String rather than a boolean, so callers compare its text, and no value is checked
     * here; isSealed works the same way.
     */
    public String isLeaf;
    public String nameTree;
    public String procedureTypeName;
    public String isSealed;
    /**
     * Null until set, and getList returns this same list instance, so changes made through it show
     * in the bean.
     */
    public List<PrcessSecond> list;

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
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

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcedureTypeName() {
        return procedureTypeName;
    }

    public void setProcedureTypeName(String procedureTypeName) {
        this.procedureTypeName = procedureTypeName;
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

    public List<PrcessSecond> getList() {
        return list;
    }

    public void setList(List<PrcessSecond> list) {
        this.list = list;
    }
}
