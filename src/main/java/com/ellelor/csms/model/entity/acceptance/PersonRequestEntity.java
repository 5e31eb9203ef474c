/*
 * Carries a co-sign staff change for one record: the record id, a remark, a check time, and arrays
 * of person ids to add and to remove.
 */
package com.ellelor.csms.model.entity.acceptance;

/**
 * 联签人员变更请求：新增与删除的人员 id。
 */
public class PersonRequestEntity {

    private String id;
    private String remark;
    private String safetyCheckTime;
    /**
     * getAddList and getDelList return the stored arrays themselves, so edits to them change this
     * request; nothing stops an id from appearing in both arrays.
     */
    private String[] addList;
    private String[] delList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSafetyCheckTime() {
        return safetyCheckTime;
    }

    public void setSafetyCheckTime(String safetyCheckTime) {
        this.safetyCheckTime = safetyCheckTime;
    }

    public String[] getAddList() {
        return addList;
    }

    public void setAddList(String[] addList) {
        this.addList = addList;
    }

    public String[] getDelList() {
        return delList;
    }

    public void setDelList(String[] delList) {
        this.delList = delList;
    }
}
