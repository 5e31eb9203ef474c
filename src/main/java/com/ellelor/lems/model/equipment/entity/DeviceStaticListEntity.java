/*
 * Pairs an operation date string with a usage count. The count is a primitive int, so an unset
 * entity reports 0 rather than null.
 */
package com.ellelor.lems.model.equipment.entity;

public class DeviceStaticListEntity {
    private String operatDate;
    private int usedCount;

    public String getOperatDate() {
        return operatDate;
    }

    public void setOperatDate(String operatDate) {
        this.operatDate = operatDate;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
