/*
 * Holds one record of device details together with a person's name, photo and worker id, plus a
 * selection flag, all read and written through plain getters and setters. Every field except
 * isSelected is a String. Nothing is parsed, checked or linked between fields, so any value,
 * including null, is stored as given and returned unchanged. Each setter touches only its own
 * field, so setters can be called in any order.
 */
package com.ellelor.ssms.model.realname.bean;

public class AttenceEntity {
    /**
     * This is the only non-String field and the only one with an initial value. It starts false,
     * while every other field starts null until set.
     */
    private boolean isSelected = false;
    private String deviceBrand ;
    private String deviceCode  ;
    /**
     * deviceIds and deviceNames are kept apart from the singular deviceName. No setter updates one
     * from the other, so a caller that changes one must change the matching field itself.
     */
    private String deviceIds   ;
    private String deviceName  ;
    private String deviceNames ;
    private String devicePort  ;
    private String deviceRecongType;
    private String deviceStatus;
    private String deviceSupplier;
    private String deviceType   ;
    private String empName     ;
    /**
     * The photo is kept as text only, and this class neither loads nor decodes it.
     */
    private String facePhoto   ;
    private String gateWay      ;
    private String id     ;
    private String ipAddress   ;
    /**
     * isOnlineTime, isSealed and deviceStatus hold the text as supplied. Nothing here turns them
     * into booleans or numbers, so checks on them must compare strings.
     */
    private String isOnlineTime;
    private String isSealed;
    private String projectId   ;
    private String projectName ;
    private String sealedUserId;
    private String tenantId  ;
    private String updateTime;
    private String updateUserId ;
    private String workerId;

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    /**
     * The getter is named isSelected and the setter setSelected, so bean-style tools see a
     * property called selected even though the field is isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changing the flag affects only this object. Nothing here notifies a list or view that holds
     * it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceRecongType() {
        return deviceRecongType;
    }

    public void setDeviceRecongType(String deviceRecongType) {
        this.deviceRecongType = deviceRecongType;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getDeviceSupplier() {
        return deviceSupplier;
    }

    public void setDeviceSupplier(String deviceSupplier) {
        this.deviceSupplier = deviceSupplier;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIsOnlineTime() {
        return isOnlineTime;
    }

    public void setIsOnlineTime(String isOnlineTime) {
        this.isOnlineTime = isOnlineTime;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getSealedUserId() {
        return sealedUserId;
    }

    public void setSealedUserId(String sealedUserId) {
        this.sealedUserId = sealedUserId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getDeviceNames() {
        return deviceNames;
    }

    public void setDeviceNames(String deviceNames) {
        this.deviceNames = deviceNames;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * id is separate from workerId and projectId, and no method derives one from another.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
