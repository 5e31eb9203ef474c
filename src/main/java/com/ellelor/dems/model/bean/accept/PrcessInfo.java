/*
 * Forms a tree of any depth: each node holds an id, two names and a list of child nodes of the
 * same type.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * 工序树节点
 */
public class PrcessInfo {
    private String id;
    private String procedureName;
    private String procedureTypeName;
    /**
     * Child nodes; null means no children were set, so code walking the tree must check for null
     * before iterating.
     */
    private List<PrcessInfo> list;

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

    public String getProcedureTypeName() {
        return procedureTypeName;
    }

    public void setProcedureTypeName(String procedureTypeName) {
        this.procedureTypeName = procedureTypeName;
    }

    public List<PrcessInfo> getList() {
        return list;
    }

    public void setList(List<PrcessInfo> list) {
        this.list = list;
    }
}
