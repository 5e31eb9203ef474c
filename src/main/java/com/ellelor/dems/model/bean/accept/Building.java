/*
 * Mutable description of a building: names, ids, areas, heights, floor count, sealed flag, tree
 * paths, update info and a list of Floor objects. Every field is public and also has a plain
 * getter and setter, so writes may go either way with the same effect. toString renders all scalar
 * fields but leaves out floors.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

public class Building {

    public String buildingName;
    public String id;
    public String buildingManagerId;
    /**
     * The name commerctalArea is used as it stands by the field and both accessors; code matching
     * by name must spell it this way.
     */
    public float commerctalArea;
    public float floorHeight;
    public float height;
    /**
     * idTree and nameTree are plain strings with no parsing or splitting in this class.
     */
    public String idTree;
    /**
     * isSealed is a String, not a boolean, so callers compare its text rather than test a flag.
     */
    public String isSealed;
    public String nameTree;
    public float officeArea;
    public String projectPeriodId;
    public String tenantId;
    public float totalArea;
    /**
     * totalFloor is an int set independently; nothing here keeps it equal to floors.size().
     */
    public int totalFloor;
    /**
     * updateTime is kept as text, not a date type.
     */
    public String updateTime;
    public String updateUserId;
    /**
     * Holds the caller's list reference; null until set, and getFloors returns it unchanged.
     */
    public List<Floor> floors;

    public List<Floor> getFloors() {
        return floors;
    }

    public void setFloors(List<Floor> floors) {
        this.floors = floors;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not; a null String prints as 'null' in quotes, so a
        // building with only buildingName "A" set renders as Building{buildingName='A', id='null',
        // buildingManagerId='null', commerctalArea=0.0, ... totalFloor=0, ...}. floors is left
        // out, so two buildings that differ only in their floors print the same.
        return "Building{" +
                "buildingName='" + buildingName + '\'' +
                ", id='" + id + '\'' +
                ", buildingManagerId='" + buildingManagerId + '\'' +
                ", commerctalArea=" + commerctalArea +
                ", floorHeight=" + floorHeight +
                ", height=" + height +
                ", idTree='" + idTree + '\'' +
                ", isSealed='" + isSealed + '\'' +
                ", nameTree='" + nameTree + '\'' +
                ", officeArea=" + officeArea +
                ", projectPeriodId='" + projectPeriodId + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", totalArea=" + totalArea +
                ", totalFloor=" + totalFloor +
                ", updateTime='" + updateTime + '\'' +
                ", updateUserId='" + updateUserId + '\'' +
                '}';
    }

    public String getBuildingManagerId() {
        return buildingManagerId;
    }

    public void setBuildingManagerId(String buildingManagerId) {
        this.buildingManagerId = buildingManagerId;
    }

    public float getCommerctalArea() {
        return commerctalArea;
    }

    public void setCommerctalArea(float commerctalArea) {
        this.commerctalArea = commerctalArea;
    }

    public float getFloorHeight() {
        return floorHeight;
    }

    public void setFloorHeight(float floorHeight) {
        this.floorHeight = floorHeight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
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

    public float getOfficeArea() {
        return officeArea;
    }

    public void setOfficeArea(float officeArea) {
        this.officeArea = officeArea;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public float getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(float totalArea) {
        this.totalArea = totalArea;
    }

    public int getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(int totalFloor) {
        this.totalFloor = totalFloor;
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

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
