/*
 * Names one building and holds its list of FloorInfo entries; each FloorInfo in turn holds
 * RoomInfo entries, giving a building, floor and room nesting.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

/**
 * 楼栋形象进度
 */
public class BuildInfo {
    private String buildingName;
    private List<FloorInfo> floors;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public List<FloorInfo> getFloors() {
        return floors;
    }

    public void setFloors(List<FloorInfo> floors) {
        this.floors = floors;
    }
}
