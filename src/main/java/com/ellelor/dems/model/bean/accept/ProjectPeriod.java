/*
 * Middle level between Project and Building: an id and a name plus the list of Building objects
 * for that period.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * 项目分期及其楼栋
 */
public class ProjectPeriod {
    private String id;
    private String periodName;
    /**
     * Null until set; setBuildings keeps the given list reference, so later edits to that list
     * show through here.
     */
    private List<Building> buildings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<Building> buildings) {
        this.buildings = buildings;
    }
}
