/*
 * Describes one room with a name and two schedule strings. FloorInfo keeps a list of these and
 * carries the same schedule pair at floor level, with no code linking the two.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * 户形象进度
 */
public class RoomInfo {
    private String roomName;
    private String zxSchedule;
    private String tjSchedule;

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
}
