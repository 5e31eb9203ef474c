/*
 * Mutable holder for one location's measurement record: an id, the stage, building and room names
 * it is shown under, and two int counters of checks and failed checks.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 部位实测实量记录
 */
public class AcceptanceRecordModel {
    private String id;
    private String periodName;
    private String buildingName;
    private String roomName;
    /**
     * Both counters are primitive ints defaulting to 0, and nothing here keeps checkedFailTimes at
     * or below checkedTimes; for example 5 and 3 can be stored as fail and total.
     */
    private int checkedTimes;
    private int checkedFailTimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getCheckedTimes() {
        return checkedTimes;
    }

    public void setCheckedTimes(int checkedTimes) {
        this.checkedTimes = checkedTimes;
    }

    public int getCheckedFailTimes() {
        return checkedFailTimes;
    }

    public void setCheckedFailTimes(int checkedFailTimes) {
        this.checkedFailTimes = checkedFailTimes;
    }
}
