/*
 * Describes an attendance machine or worker tag and its optional link to one large device. The
 * machine itself is described by id, name, deviceCode and its type pair. The bound device is
 * described by deviceId and deviceName, and the project by projectId and projectName.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 考勤机或工人标签（deviceTypeId 区分），可绑定一台大型设备
 */
public class WorkMechineBean {
    /**
     * This is the id of the machine or tag itself, not of the bound large device; that one is held
     * in deviceId.
     */
    private String id;
    private String name;
    /**
     * This is the code of this machine or tag, separate from deviceId, which points at the bound
     * device.
     */
    private String deviceCode;
    /**
     * This decides whether the record is an attendance machine or a worker tag; deviceTypeName is
     * only its display text.
     */
    private String deviceTypeId;
    private String deviceTypeName;
    /**
     * Together with deviceName, this describes the bound large device, so code that binds or
     * unbinds should change both.
     */
    private String deviceId;
    private String deviceName;
    private String projectId;
    private String projectName;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
