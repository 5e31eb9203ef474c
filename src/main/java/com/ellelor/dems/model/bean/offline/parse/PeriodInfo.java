/*
 * Gathers everything for one period into one object: its id and name, a ProjectInfo, the
 * buildings, four separate Procedures lists, a chart area type value and the charts. The four
 * procedure lists share one element type and are told apart only by the field that holds them, so
 * code must call the right getter for each level. Nothing here links entries across lists or
 * checks them.
 */
package com.ellelor.dems.model.bean.offline.parse;

import java.util.List;

/**
 * 离线包：一个分期的全部数据
 */
public class PeriodInfo {
    private String id;
    private String periodName;
    private ProjectInfo projectInfo;
    private List<ProjectBuilding> projectBuilding;
    /**
     * Period, building, floor and household procedures live in distinct lists; this class never
     * copies an item from one list into another.
     */
    private List<Procedures> periodProcedures;
    private List<Procedures> buildingProcedures;
    private List<Procedures> floorProcedures;
    private List<Procedures> householdProcedures;
    /**
     * Declared as Object, so whatever was set comes back unchanged, and callers must check its
     * runtime type before casting.
     */
    private Object chartAreaTypes;//户型图区域类型 id -> 名称
    /**
     * Null until set; setCharts stores the caller's list without copying.
     */
    private List<Charts> charts;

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

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public List<ProjectBuilding> getProjectBuilding() {
        return projectBuilding;
    }

    public void setProjectBuilding(List<ProjectBuilding> projectBuilding) {
        this.projectBuilding = projectBuilding;
    }

    public List<Procedures> getPeriodProcedures() {
        return periodProcedures;
    }

    public void setPeriodProcedures(List<Procedures> periodProcedures) {
        this.periodProcedures = periodProcedures;
    }

    public List<Procedures> getBuildingProcedures() {
        return buildingProcedures;
    }

    public void setBuildingProcedures(List<Procedures> buildingProcedures) {
        this.buildingProcedures = buildingProcedures;
    }

    public List<Procedures> getFloorProcedures() {
        return floorProcedures;
    }

    public void setFloorProcedures(List<Procedures> floorProcedures) {
        this.floorProcedures = floorProcedures;
    }

    public List<Procedures> getHouseholdProcedures() {
        return householdProcedures;
    }

    public void setHouseholdProcedures(List<Procedures> householdProcedures) {
        this.householdProcedures = householdProcedures;
    }

    public Object getChartAreaTypes() {
        return chartAreaTypes;
    }

    public void setChartAreaTypes(Object chartAreaTypes) {
        this.chartAreaTypes = chartAreaTypes;
    }

    public List<Charts> getCharts() {
        return charts;
    }

    public void setCharts(List<Charts> charts) {
        this.charts = charts;
    }
}
