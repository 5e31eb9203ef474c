/*
 * Holds one box's readings and its current binding to a person, each as a string with a getter and
 * setter. Nothing is computed or validated.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

public class BoxList {
    private String id;
    private String workNo;//工号
    /**
     * Starts as "----", as does empName, so an unset time or name reads as dashes rather than
     * null. The fields id, workNo and empPhone have no starting value and stay null until set.
     */
    private String rTime = "----";//人员绑定时间
    /**
     * The count is text, not a number, so a caller must parse it before doing arithmetic.
     */
    private String bindCount = "0";//绑定几个人
    private String empName = "----";//当前绑定人姓名
    private String empPhone;//当前绑定人电话

    /**
     * Every reading and alarm below is a string with a textual default such as "0" or "0.0". A
     * caller therefore compares with equals, for example "1".equals(getDoorAlarm()), or parses the
     * text. A value the source never sets keeps its default and cannot be told apart from a real
     * zero.
     */
    private String doorAlarm = "0"; //箱门开关状态：0关，1开
    private String zzb = "0.0"; //气压值
    private String hxw = "0"; //红外线值   0/1/2   无人/有人/轨道有人
    private String weight = "0";//重量值 单位kg
    private String weightAlarm = "0";//重量警报：0未超重                 1超重
    /**
     * weightAlarmL and weightAlarmR are fields separate from weightAlarm, and nothing here ties
     * the three together.
     */
    private String weightAlarmL = "0";//重量警报：0未超重                 1超重
    private String weightAlarmR = "0";//重量警报：0未超重                 1超重
    private String qxw = "0";//前感应 数值2无0  数值3有1
    private String sxw = "0";//上感应 数值2无0  数值3有1
    private String xxw = "0";//下感应 数值2无0  数值3有1
    private String deviceBoxIndex = "0";//箱号
    private String height = "0.0";//高度
    private String fallAlarm = "0";//高坠报警信息：0正常                    1报警

    public String getWeightAlarmL() {
        return weightAlarmL;
    }

    public void setWeightAlarmL(String weightAlarmL) {
        this.weightAlarmL = weightAlarmL;
    }

    public String getWeightAlarmR() {
        return weightAlarmR;
    }

    public void setWeightAlarmR(String weightAlarmR) {
        this.weightAlarmR = weightAlarmR;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpPhone() {
        return empPhone;
    }

    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    /**
     * getrTime and setrTime read and write the same rTime field as getRTime and setRTime further
     * down. Either pair can be used, and a change made through one shows through the other.
     */
    public String getrTime() {
        return rTime;
    }

    public void setrTime(String rTime) {
        this.rTime = rTime;
    }

    public String getBindCount() {
        return bindCount;
    }

    public void setBindCount(String bindCount) {
        this.bindCount = bindCount;
    }

    public void setDoorAlarm(String doorAlarm) {
        this.doorAlarm = doorAlarm;
    }

    public String getDoorAlarm() {
        return doorAlarm;
    }

    public void setZzb(String zzb) {
        this.zzb = zzb;
    }

    public String getZzb() {
        return zzb;
    }

    public void setHxw(String hxw) {
        this.hxw = hxw;
    }

    public String getHxw() {
        return hxw;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeightAlarm(String weightAlarm) {
        this.weightAlarm = weightAlarm;
    }

    public String getWeightAlarm() {
        return weightAlarm;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setRTime(String rTime) {
        this.rTime = rTime;
    }

    public String getRTime() {
        return rTime;
    }

    public void setQxw(String qxw) {
        this.qxw = qxw;
    }

    public String getQxw() {
        return qxw;
    }

    public void setSxw(String sxw) {
        this.sxw = sxw;
    }

    public String getSxw() {
        return sxw;
    }

    public void setDeviceBoxIndex(String deviceBoxIndex) {
        this.deviceBoxIndex = deviceBoxIndex;
    }

    public String getDeviceBoxIndex() {
        return deviceBoxIndex;
    }

    public void setXxw(String xxw) {
        this.xxw = xxw;
    }

    public String getXxw() {
        return xxw;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    public void setFallAlarm(String fallAlarm) {
        this.fallAlarm = fallAlarm;
    }

    public String getFallAlarm() {
        return fallAlarm;
    }
}
