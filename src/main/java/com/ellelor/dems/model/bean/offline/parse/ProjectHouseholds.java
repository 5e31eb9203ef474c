/*
 * Mutable record whose getters and setters carry an id, room name, region type id, floor number
 * and household chart id, with no checks on any of them.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 离线包中楼栋下的层(3)和户(4)
 */
public class ProjectHouseholds {
    private String id;
    private String roomName;
    private String regionTypeId;
    /**
     * A primitive int, so an entry whose floor is never set reads as 0 rather than null.
     */
    private int floor;
    private String householdChartId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRegionTypeId() {
        return regionTypeId;
    }

    public void setRegionTypeId(String regionTypeId) {
        this.regionTypeId = regionTypeId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getHouseholdChartId() {
        return householdChartId;
    }

    public void setHouseholdChartId(String householdChartId) {
        this.householdChartId = householdChartId;
    }
}
