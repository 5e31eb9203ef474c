/*
 * Describes one floor within ProcedureInfo: an int floor, a name, two check fields and a list of
 * ProcedureRoomInfo entries that repeat the same name and check pair for each room.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

/**
 * 工序进度中的一层
 */
public class ProcedureFloorInfo {
    /**
     * Defaults to 0 when never set.
     */
    private int floor;
    private String roomName;
    /**
     * Both check values are strings rather than booleans, so callers compare text and must allow
     * for null. The floor-level values are stored independently of those in rooms and are not
     * derived from them.
     */
    private String constructionInspectorChecked;
    private String supervisorChecked;
    private List<ProcedureRoomInfo> rooms;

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

    public String getConstructionInspectorChecked() {
        return constructionInspectorChecked;
    }

    public void setConstructionInspectorChecked(String constructionInspectorChecked) {
        this.constructionInspectorChecked = constructionInspectorChecked;
    }

    public String getSupervisorChecked() {
        return supervisorChecked;
    }

    public void setSupervisorChecked(String supervisorChecked) {
        this.supervisorChecked = supervisorChecked;
    }

    public List<ProcedureRoomInfo> getRooms() {
        return rooms;
    }

    public void setRooms(List<ProcedureRoomInfo> rooms) {
        this.rooms = rooms;
    }
}
