/*
 * Mutable record of one cached offline acceptance batch: a procedure id, procedure and region
 * names, two region tree strings and a list of OperationInfo, all plain fields read and written
 * through getters and setters with no checks.
 */
package com.ellelor.dems.model.bean.offline.storage;

import com.ellelor.dems.model.bean.accept.OperationInfo;

import java.util.List;

/**
 * 离线验收批列表中的一项：一道工序在一个部位上的验收批
 */
public class AcceptanceBatchCache {
    private String id;//工序id
    private String procedureName;
    private String regionName;
    private String regionNameTree;
    private String regioinIdTree;
    /**
     * The list is stored by reference, not copied, so a caller that keeps and edits the list it
     * passed to setOperationInfoList changes this cache entry too.
     */
    private List<OperationInfo> operationInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionNameTree() {
        return regionNameTree;
    }

    public void setRegionNameTree(String regionNameTree) {
        this.regionNameTree = regionNameTree;
    }

    public String getRegioinIdTree() {
        return regioinIdTree;
    }

    public void setRegioinIdTree(String regioinIdTree) {
        this.regioinIdTree = regioinIdTree;
    }

    public List<OperationInfo> getOperationInfoList() {
        return operationInfoList;
    }

    public void setOperationInfoList(List<OperationInfo> operationInfoList) {
        this.operationInfoList = operationInfoList;
    }
}
