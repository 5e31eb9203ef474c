/*
 * Bean of String fields plus a list and a map, each with a plain getter and setter. Nothing is
 * validated or defaulted, so every field, including both collections, is null until set.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;
import java.util.Map;

/**
 * 项目大型设备（历史情况）
 */
public class DeviceEntity {
    private String largeDeviceName;
    private String largeDeviceCode;
    private String projectName;
    /**
     * Status and the trouble flag are free Strings, stored exactly as given; compare them with
     * equals.
     */
    private String deviceStatus;
    private String hasTrouble;
    private List<String> attendanceDeviceList;//考勤机
    /**
     * Values are boxed Integers, so looking up a missing key returns null rather than 0.
     */
    private Map<String, Integer> userList;//持卡人

    public String getLargeDeviceName() {
        return largeDeviceName;
    }

    public void setLargeDeviceName(String largeDeviceName) {
        this.largeDeviceName = largeDeviceName;
    }

    public String getLargeDeviceCode() {
        return largeDeviceCode;
    }

    public void setLargeDeviceCode(String largeDeviceCode) {
        this.largeDeviceCode = largeDeviceCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public List<String> getAttendanceDeviceList() {
        // Returns the stored list itself, so changes through it change this object.
        return attendanceDeviceList;
    }

    public void setAttendanceDeviceList(List<String> attendanceDeviceList) {
        this.attendanceDeviceList = attendanceDeviceList;
    }

    public Map<String, Integer> getUserList() {
        // Returns the same map instance, not a copy.
        return userList;
    }

    public void setUserList(Map<String, Integer> userList) {
        // Keeps the caller's map by reference; later changes the caller makes show up here.
        this.userList = userList;
    }
}
