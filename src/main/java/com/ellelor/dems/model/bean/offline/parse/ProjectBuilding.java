/*
 * Describes one building by id and name, along with its list of ProjectHouseholds; PeriodInfo
 * keeps a list of these.
 */
package com.ellelor.dems.model.bean.offline.parse;

import java.util.List;

/**
 * 离线包中的楼栋
 */
public class ProjectBuilding {
    private String id;
    private String buildingName;
    /**
     * Null until set; setProjectHouseholds keeps the caller's list, so later changes to that list
     * show here.
     */
    private List<ProjectHouseholds> projectHouseholds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public List<ProjectHouseholds> getProjectHouseholds() {
        return projectHouseholds;
    }

    public void setProjectHouseholds(List<ProjectHouseholds> projectHouseholds) {
        this.projectHouseholds = projectHouseholds;
    }
}
