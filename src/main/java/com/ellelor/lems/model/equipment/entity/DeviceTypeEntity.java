/*
 * Bean holding an id, a type name and six totals. Every value, counts included, is a String with a
 * plain getter and setter, and all start as null.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 某类设备在项目上的数量统计
 */
public class DeviceTypeEntity {
    private String id;
    private String typeName;
    /**
     * Totals are kept as Strings, so any arithmetic needs a parse first. Integer.parseInt throws
     * on null or non-numeric text.
     */
    private String deviceTypeTotal;
    /**
     * The five abbreviated totals change only through their own setters. Nothing here ties them to
     * deviceTypeTotal, so no sum is kept or checked.
     */
    private String deviceAzzTotal;
    private String deviceDjzTotal;
    private String deviceWyxTotal;
    private String deviceYccTotal;
    private String deviceGzzTotal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDeviceTypeTotal() {
        return deviceTypeTotal;
    }

    public void setDeviceTypeTotal(String deviceTypeTotal) {
        this.deviceTypeTotal = deviceTypeTotal;
    }

    public String getDeviceAzzTotal() {
        return deviceAzzTotal;
    }

    public void setDeviceAzzTotal(String deviceAzzTotal) {
        this.deviceAzzTotal = deviceAzzTotal;
    }

    public String getDeviceDjzTotal() {
        return deviceDjzTotal;
    }

    public void setDeviceDjzTotal(String deviceDjzTotal) {
        this.deviceDjzTotal = deviceDjzTotal;
    }

    public String getDeviceWyxTotal() {
        return deviceWyxTotal;
    }

    public void setDeviceWyxTotal(String deviceWyxTotal) {
        this.deviceWyxTotal = deviceWyxTotal;
    }

    public String getDeviceYccTotal() {
        return deviceYccTotal;
    }

    public void setDeviceYccTotal(String deviceYccTotal) {
        this.deviceYccTotal = deviceYccTotal;
    }

    public String getDeviceGzzTotal() {
        return deviceGzzTotal;
    }

    public void setDeviceGzzTotal(String deviceGzzTotal) {
        this.deviceGzzTotal = deviceGzzTotal;
    }
}
