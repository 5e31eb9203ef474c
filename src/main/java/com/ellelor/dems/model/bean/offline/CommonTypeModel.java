/*
 * Tree node that links in two directions: down to nested children through list, and up to a parent
 * through parentId. The class does not keep the two in step, so a node's parentId need not match
 * the node whose list contains it.
 */
package com.ellelor.dems.model.bean.offline;

import java.util.List;

/**
 * 离线工序树节点
 */
public class CommonTypeModel {
    private String id;
    private String parentId;
    private String procedureTypeId;
    private String procedureName;
    /**
     * Null until set; the setter keeps the caller's list.
     */
    private List<CommonTypeModel> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProcedureTypeId() {
        return procedureTypeId;
    }

    public void setProcedureTypeId(String procedureTypeId) {
        this.procedureTypeId = procedureTypeId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public List<CommonTypeModel> getList() {
        return list;
    }

    public void setList(List<CommonTypeModel> list) {
        this.list = list;
    }
}
