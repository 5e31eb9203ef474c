/*
 * Bean of fourteen String fields with plain getters and setters. It holds values only, checks
 * nothing, and every field is null until set.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 视频监控
 */
public class MonitorBean {
    private String id;
    private String name;
    /**
     * projectId and projectName, like deviceId and deviceName, are stored as separate pairs, and
     * neither name is looked up from its id here, so a pair can disagree if only one half is set.
     */
    private String projectId;
    private String projectName;
    private String deviceId;
    private String deviceName;
    /**
     * The address, serial number, verification code and status are kept exactly as given, with no
     * format or range check.
     */
    private String monitorAddr;
    private String monitorSeriesNumber;
    private String monitorVerifyCode;
    private String monitorStatus;
    /**
     * channelNo is held as a String, so any numeric use needs a parse first, which throws on null
     * or non-numeric text.
     */
    private String channelNo;
    /**
     * appKey and accessToken are plain fields returned as they were set; nothing here expires,
     * refreshes or clears the token.
     */
    private String appKey;
    private String accessToken;
    /**
     * remark is free text with no length limit or trimming applied here.
     */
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

    public String getMonitorAddr() {
        return monitorAddr;
    }

    public void setMonitorAddr(String monitorAddr) {
        this.monitorAddr = monitorAddr;
    }

    public String getMonitorSeriesNumber() {
        return monitorSeriesNumber;
    }

    public void setMonitorSeriesNumber(String monitorSeriesNumber) {
        this.monitorSeriesNumber = monitorSeriesNumber;
    }

    public String getMonitorVerifyCode() {
        return monitorVerifyCode;
    }

    public void setMonitorVerifyCode(String monitorVerifyCode) {
        this.monitorVerifyCode = monitorVerifyCode;
    }

    public String getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(String monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        // Overwrites any previous token with no check that the new value is non-null or non-empty.
        this.accessToken = accessToken;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
