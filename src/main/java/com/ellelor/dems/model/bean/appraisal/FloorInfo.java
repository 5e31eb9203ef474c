/*
 * Describes one floor: the building id, an int floor number, a name, two schedule strings and a
 * list of RoomInfo entries that carry the same schedule pair for each room.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

/**
 * 楼层形象进度
 */
public class FloorInfo {
    private String buildingId;
    /**
     * An int that reads 0 when unset, so a floor explicitly numbered 0 and a missing value look
     * the same.
     */
    private int floor;
    private String roomName;
    /**
     * Schedules are kept as text; any numeric use needs parsing by the caller.
     */
    private String zxSchedule;
    private String tjSchedule;
    private List<RoomInfo> rooms;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getZxSchedule() {
        return zxSchedule;
    }

    public void setZxSchedule(String zxSchedule) {
        this.zxSchedule = zxSchedule;
    }

    public String getTjSchedule() {
        return tjSchedule;
    }

    public void setTjSchedule(String tjSchedule) {
        this.tjSchedule = tjSchedule;
    }

    public List<RoomInfo> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomInfo> rooms) {
        this.rooms = rooms;
    }
}
