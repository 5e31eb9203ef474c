/*
 * Groups a list of PersonInfoEntity records with a shared remark and safety-check time. The list
 * is null until setList is called, and getList returns the stored reference, so edits through it
 * change this object.
 */
package com.ellelor.csms.model.entity.acceptance;

import java.util.List;

public class AlreadyPersonEntity {

    private String remark;
    private String safetyCheckTime;

    private List<PersonInfoEntity> list;

    public String getSafetyCheckTime() {
        return safetyCheckTime;
    }

    public void setSafetyCheckTime(String safetyCheckTime) {
        this.safetyCheckTime = safetyCheckTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<PersonInfoEntity> getList() {
        return list;
    }

    public void setList(List<PersonInfoEntity> list) {
        this.list = list;
    }

}
