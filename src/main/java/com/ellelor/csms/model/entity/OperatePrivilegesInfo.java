/*
 * Holds one operation privilege as an id, a display name and a code, all strings kept as set.
 */
package com.ellelor.csms.model.entity;

/**
 * 用户的操作权限项（与 AuthManageInfo 同一形状）。
 */
public class OperatePrivilegesInfo {

    private String id;
    private String operatePrivilegesName;
    /**
     * privilegesCode is free text here; matching a required code means comparing these strings
     * exactly.
     */
    private String privilegesCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperatePrivilegesName() {
        return operatePrivilegesName;
    }

    public void setOperatePrivilegesName(String operatePrivilegesName) {
        this.operatePrivilegesName = operatePrivilegesName;
    }

    public String getPrivilegesCode() {
        return privilegesCode;
    }

    public void setPrivilegesCode(String privilegesCode) {
        this.privilegesCode = privilegesCode;
    }
}
