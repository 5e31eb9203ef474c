/*
 * Bean for one permission entry: id, display name and a code string.
 */
package com.ellelor.ssms.model.common.bean;

/**
 * 应用菜单权限项，privilegesCode 形如 "1-1-1"。
 */
public class AuthManageInfo {

    private String id;
    private String operatePrivilegesName;
    /**
     * Held as given; this class does not split or compare the code.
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
