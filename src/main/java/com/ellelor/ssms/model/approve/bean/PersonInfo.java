/*
 * Bean holding only an id; StartApprovalInfo uses it for the entries of its copy user list.
 */
package com.ellelor.ssms.model.approve.bean;

/**
 * 审批抄送人（只传 id）。
 */
public class PersonInfo {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
