/*
 * Holds one device's id, name and code as strings, each null until set. The accessors store and
 * return values unchanged.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 设备。
 */
public class EquInfoBean {

    private String id;
    private String deviceName;
    private String deviceCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
