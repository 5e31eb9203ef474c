/*
 * Describes one room: building id, floor number, id and name trees, full and short names, tenant,
 * sealed status, and an int room. It is the leaf of the Building, Floor and Room tree and holds no
 * list. Accessors store and return values as given; with no constructor, floor and room start at 0
 * and the Strings at null.
 */
package com.ellelor.csms.model.entity.Inspector;

public class Room {

    private String buildingId;
    /**
     * Only a number; a Room holds no Floor reference, so just buildingId and this value tie it to
     * a building and floor.
     */
    private int floor;
    private String id;
    private String idTree;
    private String nameTree;
    private String roomFullName;
    private String roomName;
    private String tenantId;
    private String isSealed;

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSealed() {
        return isSealed;
    }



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

    public void setRoom(int room) {
        this.room = room;
    }

    public int getRoom() {
        return room;
    }

    /**
     * Declared after its accessors, which Java permits; as a primitive int it reads 0 until set.
     */
    private int room;

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingId() {
        return buildingId;
    }


}
