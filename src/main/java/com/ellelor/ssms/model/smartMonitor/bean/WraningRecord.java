/*
 * Holds one warning record's box index, warning type and time as strings. Each is null until set
 * and returned unchanged.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 预警记录。
 */
public class WraningRecord {

    private String deviceBoxIndex;
    private String warningType;
    /**
     * warningTime is kept as text and never parsed, so its format comes from whoever sets it.
     */
    private String warningTime;

    public String getDeviceBoxIndex() {
        return deviceBoxIndex;
    }

    public void setDeviceBoxIndex(String deviceBoxIndex) {
        this.deviceBoxIndex = deviceBoxIndex;
    }

    public String getWarningType() {
        return warningType;
    }

    public void setWarningType(String warningType) {
        this.warningType = warningType;
    }

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }
}
