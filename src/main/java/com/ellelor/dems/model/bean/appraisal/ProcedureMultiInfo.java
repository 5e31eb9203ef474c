/*
 * Self-referencing tree node with an id, two names and a child list of the same type. Its fields
 * match PrcessInfo's, but the two classes are separate types and cannot be assigned to each other.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

/**
 * 工序树节点
 */
public class ProcedureMultiInfo {
    private String id;
    private String procedureName;
    private String procedureTypeName;
    /**
     * Null means no children were set, so recursive walks must check before iterating.
     */
    private List<ProcedureMultiInfo> list;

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

    public List<ProcedureMultiInfo> getList() {
        return list;
    }

    public void setList(List<ProcedureMultiInfo> list) {
        this.list = list;
    }
}
