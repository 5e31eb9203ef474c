/*
 * Carries the old and new password for one change request; ModPasswordActivity builds it only
 * after both are non-empty and the new one matches its confirmation.
 */
package com.ellelor.csms.model.entity.person;

/**
 * 修改密码请求。
 */
public class ModpasswordEntity {

    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
