/*
 * Describes one room as a Serializable data bean: ids linking it to a building, a floor and a
 * region type, its areas and names, and tenant and update stamps. Most fields are public, and many
 * also have plain getters and setters. The fields number and householdChartId are private and can
 * be reached only through their accessors. No accessor validates or converts anything.
 */
package com.ellelor.dems.model.bean.accept;

import java.io.Serializable;

/**
 * Description 房间信息
 */
public class Room implements Serializable {
    public String id;
    public String roomName;
    public String buildingId;
    /**
     * Areas are float, so they default to 0.0 and carry float rounding; for example, 12.3f is
     * stored as the nearest float, not exactly 12.3.
     */
    public float constractionArea;
    /**
     * A numeric int that defaults to 0, separate from the String floorId, and nothing here keeps
     * the two in step.
     */
    public int floor;
    public String idTree;
    /**
     * A String flag rather than a boolean, and this bean does not restrict its values.
     */
    public String isSealed;
    public String nameTree;
    public String roomFullName;
    public String tenantId;
    public String updateTime;
    public String updateUserId;
    public float usableArea;
    public String floorId;
    public String regionTypeId;
    /**
     * Private, unlike the public fields above, so outside code must go through getNumber and
     * setNumber.
     */
    private String  number;
    private String householdChartId;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHouseholdChartId() {
        return householdChartId;
    }

    public void setHouseholdChartId(String householdChartId) {
        this.householdChartId = householdChartId;
    }

    public String getRegionTypeId() {
        return regionTypeId;
    }

    public void setRegionTypeId(String regionTypeId) {
        this.regionTypeId = regionTypeId;
    }

    @Override
    public String toString() {
        return "Room{" +
                "id='" + id + '\'' +
                ", roomName='" + roomName + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", constractionArea=" + constractionArea +
                ", floor=" + floor +
                ", idTree='" + idTree + '\'' +
                ", isSealed='" + isSealed + '\'' +
                ", nameTree='" + nameTree + '\'' +
                ", roomFullName='" + roomFullName + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateUserId='" + updateUserId + '\'' +
                ", usableArea=" + usableArea +
                ", floorId='" + floorId + '\'' +
                '}';
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public float getConstractionArea() {
        return constractionArea;
    }

    public void setConstractionArea(float constractionArea) {
        this.constractionArea = constractionArea;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public void setRoomFullName(String roomFullName) {
        this.roomFullName = roomFullName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public float getUsableArea() {
        return usableArea;
    }

    public void setUsableArea(float usableArea) {
        this.usableArea = usableArea;
    }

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
}
