/*
 * Holds one floor or room entry within a building: ids, floor number, names, a linked landmark
 * schedule item, an empty flag, and check result strings for the zt, qt, mh, wq and gz groups.
 * Apart from the empty flag, which starts as false, every reference field is null until set.
 */
package com.ellelor.ssms.model.schedule.bean;

public class RealScheduleFloor {

    private String id;

    private String buildingId;

    private String regionTypeId;

    /**
     * An int, so it reads 0 when unset, the same as a real floor numbered 0.
     */
    private int floor;

    private String roomName;

    /**
     * Name and id paths are separate strings; nothing here checks that they describe the same
     * path.
     */
    private String nameTree;

    private String idTree;

    private ScheduleEntity landmark;

    /**
     * A Boolean object rather than a boolean, so setEmpty(null) can make getEmpty return null
     * despite the false default.
     */
    private Boolean isEmpty = false;

    private String ztCheckResult;

    private String qtCheckResult;

    private String mhCheckResult;

    private String wqCheckResult;

    private String gzCheckResult;

    /**
     * The accessors are named getEmpty and setEmpty, so bean-style introspection sees a property
     * called empty, not isEmpty.
     */
    public Boolean getEmpty() {
        return isEmpty;
    }

    public String getMhCheckResult() {
        return mhCheckResult;
    }

    public void setMhCheckResult(String mhCheckResult) {
        this.mhCheckResult = mhCheckResult;
    }

    public String getWqCheckResult() {
        return wqCheckResult;
    }

    public void setWqCheckResult(String wqCheckResult) {
        this.wqCheckResult = wqCheckResult;
    }

    public String getGzCheckResult() {
        return gzCheckResult;
    }

    public void setGzCheckResult(String gzCheckResult) {
        this.gzCheckResult = gzCheckResult;
    }

    public void setEmpty(Boolean empty) {
        isEmpty = empty;
    }

    public ScheduleEntity getLandmark() {
        return landmark;
    }

    public void setLandmark(ScheduleEntity landmark) {
        this.landmark = landmark;
    }

    public String getRegionTypeId() {
        return regionTypeId;
    }

    public void setRegionTypeId(String regionTypeId) {
        this.regionTypeId = regionTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getZtCheckResult() {
        return ztCheckResult;
    }

    public void setZtCheckResult(String ztCheckResult) {
        this.ztCheckResult = ztCheckResult;
    }

    public String getQtCheckResult() {
        return qtCheckResult;
    }

    public void setQtCheckResult(String qtCheckResult) {
        this.qtCheckResult = qtCheckResult;
    }

}
