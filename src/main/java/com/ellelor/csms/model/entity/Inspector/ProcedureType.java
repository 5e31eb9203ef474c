/*
 * Describes one procedure type: its level, a leaf flag, id and name trees, a type name, tenant and
 * update data, and in list the ProcedureName objects that belong to it. Each accessor stores or
 * returns its field unchanged. With no declared constructor, level starts at 0 and every other
 * field, including list, starts as null.
 */
package com.ellelor.csms.model.entity.Inspector;

import java.util.List;

public class ProcedureType {

    private String id;
    private String idTree;
    /**
     * level, isLeaf and the contents of list are each set on their own, and nothing here keeps
     * them consistent with one another.
     */
    private int level;
    private String isLeaf;
    private String nameTree;
    private String procedureTypeName;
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

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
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

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    public String getNameTree() {
        return nameTree;
    }

    /**
     * setList keeps the caller's list reference and getList returns it unchanged, so a change made
     * through either side is seen by both.
     */
    private List<ProcedureName> list;

    public void setList(List<ProcedureName> list) {
        this.list = list;
    }

    public List<ProcedureName> getList() {
        return list;
    }

    public void setProcedureTypeName(String procedureTypeName) {
        this.procedureTypeName = procedureTypeName;
    }

    public String getProcedureTypeName() {
        return procedureTypeName;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getIsLeaf() {
        return isLeaf;
    }


}
