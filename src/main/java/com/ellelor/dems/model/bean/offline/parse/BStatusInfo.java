/*
 * Describes one status entry: type, name, trait, remark, an id, the type and id of an organisation
 * to notify, a numeric status value and an update time. Accessors only read and assign, and
 * primitive fields start at 0 while strings start at null.
 */
package com.ellelor.dems.model.bean.offline.parse;

public class BStatusInfo {

    private String statusType;
    private String statusName;
    private String statusTrait;
    private String remark;
    private double updateTime;
    private String id;
    /**
     * The notification target is a type plus an id, both plain strings, and neither is checked
     * against the other.
     */
    private String notifyOrganizationType;
    private String notifyOrganizationId;
    /**
     * Stored as a float, so a value that was never set reads as 0.0 and cannot be told apart from
     * a stored zero.
     */
    private float statusNum;

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusTrait() {
        return statusTrait;
    }

    public void setStatusTrait(String statusTrait) {
        this.statusTrait = statusTrait;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotifyOrganizationType() {
        return notifyOrganizationType;
    }

    public void setNotifyOrganizationType(String notifyOrganizationType) {
        this.notifyOrganizationType = notifyOrganizationType;
    }

    public String getNotifyOrganizationId() {
        return notifyOrganizationId;
    }

    public void setNotifyOrganizationId(String notifyOrganizationId) {
        this.notifyOrganizationId = notifyOrganizationId;
    }

    public float getStatusNum() {
        return statusNum;
    }

    public void setStatusNum(float statusNum) {
        this.statusNum = statusNum;
    }
}
