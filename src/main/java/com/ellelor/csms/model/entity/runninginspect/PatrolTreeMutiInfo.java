/*
 * Represents one node of a multi-level inspection table tree: a node with children carries them in
 * list, and each child is another instance of this class, so the tree can nest to any depth. The
 * field comments split the members into leaf-only ones, such as tableId, id, gradingStandard,
 * scoreStandard and acceptanceTableId, and parent-only ones, but the class enforces neither split.
 * All values are plain strings stored as given.
 */
package com.ellelor.csms.model.entity.runninginspect;

import java.util.List;

/**
 * 
 * @Description 安全巡检表树形结构多级
 */
public class PatrolTreeMutiInfo {
    /** 
    名称
    */
    private String name;
    /** 
    唯一标识（叶子节点取）
    */
    private String tableId;
    /** 
    评分标准（叶子节点取）
    */
    private String gradingStandard;
    /** 
    是否密封
    */
    private String isSealed;
    /** 
    更新人
    */
    private String updateUserId;
    /** 
    父类检查项
    */
    private String tableItemTypeId;
    /** 
    租户ID
    */
    private String tenantId;
    /** 
    更新时间
    */
    private String updateTime;
    /** 
    验收表项（叶子节点取）
    */
    private String id;
    /** 
    检查标准（叶子节点取）
    */
    private String scoreStandard;
    /** 
    验收表ID（叶子节点取）
    */
    private String acceptanceTableId;
    /** 
    子集（父节点取）
    */
    private List<PatrolTreeMutiInfo> list;
    
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setGradingStandard(String gradingStandard) {
        this.gradingStandard = gradingStandard;
    }

    public String getGradingStandard() {
        return gradingStandard;
    }

    /**
     * The accessors setIsSealed and getIsSealed give JavaBeans-based tools a property named
     * isSealed; the value stays a string, so any flag meaning is decided by the code that reads
     * it.
     */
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

    public void setTableItemTypeId(String tableItemTypeId) {
        this.tableItemTypeId = tableItemTypeId;
    }

    public String getTableItemTypeId() {
        return tableItemTypeId;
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

    public void setScoreStandard(String scoreStandard) {
        this.scoreStandard = scoreStandard;
    }

    public String getScoreStandard() {
        return scoreStandard;
    }

    public void setAcceptanceTableId(String acceptanceTableId) {
        this.acceptanceTableId = acceptanceTableId;
    }

    public String getAcceptanceTableId() {
        return acceptanceTableId;
    }

    /**
     * Returns the stored child list itself, so changes made through it alter this node's subtree;
     * the field is null until setList is called, so a tree walker must treat both null and empty
     * as having no children.
     */
    public List<PatrolTreeMutiInfo> getList() {
        return list;
    }

    public void setList(List<PatrolTreeMutiInfo> list) {
        this.list = list;
    }
    
}
