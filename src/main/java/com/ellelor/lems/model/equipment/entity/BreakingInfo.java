/*
 * Carries one equipment failure record: which project and device it concerns, who found the
 * failure and when, its status, and who repaired it and how long that took. Every field is a
 * public String that also has a matching getter and setter, so a caller can reach the same value
 * either way. Counts, times and durations all stay as text, and nothing here parses or checks
 * them.
 */
package com.ellelor.lems.model.equipment.entity;

public class BreakingInfo {

    public String id;//编号
    public String projectName;//所属项目
    public String deviceName;//设备类型
    public String deviceCode;//设备编号
    /**
     * A count held as text, so nothing here checks that it is numeric or non-negative.
     */
    public String failureTimes;//故障次数
    public String findUserName;//发现人
    public String failureTime;//故障时间
    public String failureStatus;//	故障状态
    public String solvedTime;//修复时间
    /**
     * Starts as "0" rather than null, so a record with no repair yet still reports a zero duration
     * until setSolvedHours replaces it.
     */
    public String solvedHours="0";//修复时长
    public String solvedUserName;//维修人

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public String getFailureStatus() {
        return failureStatus;
    }

    public void setFailureStatus(String failureStatus) {
        this.failureStatus = failureStatus;
    }

    public String getFindUserName() {
        return findUserName;
    }

    public void setFindUserName(String findUserName) {
        this.findUserName = findUserName;
    }

    public String getSolvedTime() {
        return solvedTime;
    }

    public void setSolvedTime(String solvedTime) {
        this.solvedTime = solvedTime;
    }

    public String getSolvedUserName() {
        return solvedUserName;
    }

    public void setSolvedUserName(String solvedUserName) {
        this.solvedUserName = solvedUserName;
    }

    public String getSolvedHours() {
        return solvedHours;
    }

    /**
     * Accepts any string, including null, and that value replaces the "0" default.
     */
    public void setSolvedHours(String solvedHours) {
        this.solvedHours = solvedHours;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public String getFailureTimes() {
        return failureTimes;
    }

    public void setFailureTimes(String failureTimes) {
        this.failureTimes = failureTimes;
    }
}
