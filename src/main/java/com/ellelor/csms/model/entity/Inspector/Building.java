/*
 * Holds one building's values together with its list of Floor objects, so a Building, its Floors
 * and their Rooms form a three-level tree, with RegionEntity carrying a list of Buildings above
 * it. Each field has a getter and setter that store or return the value exactly as given, with no
 * checks or conversion. No constructor is declared, so a new instance has 0 in each int field and
 * null in every other field until a setter runs.
 */
package com.ellelor.csms.model.entity.Inspector;

import java.util.List;

public class Building {

    private String buildingManagerId;
    private String buildingName;
    private int buildingSno;
    /**
     * An int, so it cannot carry a fractional area; officeArea is the same.
     */
    private int commerctalArea;
    private String idTree;
    private int officeArea;
    private String projectPeriodId;
    /**
     * Kept as a String and never parsed here, so its format is whatever the caller supplies.
     */
    private String updateTime;
    private String updateUserId;
    private String isSealed;

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setBuildingManagerId(String buildingManagerId) {
        this.buildingManagerId = buildingManagerId;
    }

    public String getBuildingManagerId() {
        return buildingManagerId;
    }

    public void setBuildingSno(int buildingSno) {
        this.buildingSno = buildingSno;
    }

    public int getBuildingSno() {
        return buildingSno;
    }

    public void setOfficeArea(int officeArea) {
        this.officeArea = officeArea;
    }

    public int getOfficeArea() {
        return officeArea;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCommerctalArea(int commerctalArea) {
        this.commerctalArea = commerctalArea;
    }

    public int getCommerctalArea() {
        return commerctalArea;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingName() {
        return buildingName;
    }
    /**
     * Declared after the accessors, which Java permits. setFloors keeps the caller's list
     * reference itself, so later changes to that list show through getFloors, and getFloors
     * returns null until it is set.
     */
    private List<Floor> floors;

    public void setFloors(List<Floor> floors) {
        this.floors = floors;
    }

    public List<Floor> getFloors() {
        return floors;
    }


}
