/*
 * Holds one device record as string fields, each with a getter and setter, plus a click flag.
 * There is no logic and no check on any value.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 黑匣子
 */
public class BlackboxEntity {
    private String id;
    private String deviceBoxIndex;//箱号
    private String deviceId;//解调器设备序列号
    private String hxzId;//黑匣子安装地址
    private String simCardNo;//sim卡号
    private String hxzFactory;
    /**
     * The only field given a starting value: it is false on construction and changes only through
     * setClick. Every string field stays null until set.
     */
    private boolean isClick = false;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getDeviceBoxIndex() {
        return deviceBoxIndex;
    }

    public void setDeviceBoxIndex(String deviceBoxIndex) {
        this.deviceBoxIndex = deviceBoxIndex;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHxzId() {
        return hxzId;
    }

    public void setHxzId(String hxzId) {
        this.hxzId = hxzId;
    }

    public String getSimCardNo() {
        return simCardNo;
    }

    public void setSimCardNo(String simCardNo) {
        this.simCardNo = simCardNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHxzFactory() {
        return hxzFactory;
    }

    public void setHxzFactory(String hxzFactory) {
        this.hxzFactory = hxzFactory;
    }
}
