/*
 * Bean with eleven String fields, each exposed through a plain getter and setter. It holds values
 * only and performs no parsing or checks.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 设备
 */
public class EquInfoBean {
    /**
     * id and projectId are separate Strings.
     */
    private String id;
    private String deviceName;
    private String deviceCode;
    private String typeName;
    private String projectId;
    /**
     * projectName is stored alongside projectId, not looked up from it, so the two can disagree if
     * only one is set.
     */
    private String projectName;
    /**
     * Dates and times are kept as Strings in whatever form they were set; no format is enforced
     * here.
     */
    private String deviceProductionTime;
    private String deviceValidDate;
    /**
     * Status and the trouble flag are Strings too, so compare them with equals rather than ==.
     */
    private String deviceStatus;
    private String hasTrouble;
    /**
     * troubleBeginTime is independent of hasTrouble; setting or clearing one never touches the
     * other.
     */
    private String troubleBeginTime;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public String getDeviceProductionTime() {
        return deviceProductionTime;
    }

    public void setDeviceProductionTime(String deviceProductionTime) {
        this.deviceProductionTime = deviceProductionTime;
    }

    public String getDeviceValidDate() {
        return deviceValidDate;
    }

    public void setDeviceValidDate(String deviceValidDate) {
        this.deviceValidDate = deviceValidDate;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getHasTrouble() {
        return hasTrouble;
    }

    public void setHasTrouble(String hasTrouble) {
        this.hasTrouble = hasTrouble;
    }

    public String getTroubleBeginTime() {
        return troubleBeginTime;
    }

    public void setTroubleBeginTime(String troubleBeginTime) {
        this.troubleBeginTime = troubleBeginTime;
    }
}
