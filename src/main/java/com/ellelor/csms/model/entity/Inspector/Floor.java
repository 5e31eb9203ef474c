/*
 * Describes one floor and holds the Rooms on it, the middle level of the Building, Floor and Room
 * tree. Its fields match Room's, except that it lacks Room's int room and adds the rooms list. All
 * accessors store and return values unchanged. With no declared constructor, floor starts at 0 and
 * every String field and the list start as null.
 */
package com.ellelor.csms.model.entity.Inspector;

import java.util.List;

public class Floor{

    private String buildingId;
    private int floor;
    private String id;
    private String idTree;
    private String nameTree;
    private String roomFullName;
    private String roomName;
    private String tenantId;
    /**
     * isSealed is a String rather than a boolean, so which values it may hold is not checked here.
     */
    private String isSealed;

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    /**
     * Declared below the accessors that use it, which Java allows. The setter keeps the given list
     * reference, so edits made through either holder are shared, and an empty list and null stay
     * distinct.
     */
    private List<Room> rooms;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRoomFullName(String roomFullName) {
        this.roomFullName = roomFullName;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getFloor() {
        return floor;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingId() {
        return buildingId;
    }

}
