/*
 * Holds a device's registration details: the acceptance and registration-certificate validity
 * dates, the testing body, the section count and the running time. All five are private Strings
 * with plain getters and setters, so dates and counts are kept as text with no parsing or range
 * checks.
 */
package com.ellelor.lems.model.equipment.entity;

public class EquipRegisterInfo {

    private String deviceValidDate;//设备安装验收有效期
    private String deviceLicenseDate;//设备使用使用登记证有效日期
    private String deviceDetector;//设备检测机构
    /**
     * A section count stored as a String, which callers must parse themselves when they need a
     * number.
     */
    private String deviceSections;//设备节数
    private String deviceRuntime;//设备运行时长

    public String getDeviceValidDate() {
        return deviceValidDate;
    }

    public void setDeviceValidDate(String deviceValidDate) {
        this.deviceValidDate = deviceValidDate;
    }

    public String getDeviceLicenseDate() {
        return deviceLicenseDate;
    }

    public void setDeviceLicenseDate(String deviceLicenseDate) {
        this.deviceLicenseDate = deviceLicenseDate;
    }

    public String getDeviceDetector() {
        return deviceDetector;
    }

    public void setDeviceDetector(String deviceDetector) {
        this.deviceDetector = deviceDetector;
    }

    public String getDeviceSections() {
        return deviceSections;
    }

    public void setDeviceSections(String deviceSections) {
        this.deviceSections = deviceSections;
    }

    public String getDeviceRuntime() {
        return deviceRuntime;
    }

    public void setDeviceRuntime(String deviceRuntime) {
        this.deviceRuntime = deviceRuntime;
    }
}
