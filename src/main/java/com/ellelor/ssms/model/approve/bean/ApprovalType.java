/*
 * Plain pair of an id and a display name, with only getters and setters.
 */
package com.ellelor.ssms.model.approve.bean;

/**
 * 审批类型 / 合同类型。
 */
public class ApprovalType {

    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
