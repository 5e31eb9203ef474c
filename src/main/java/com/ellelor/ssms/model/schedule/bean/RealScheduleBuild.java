/*
 * Holds one building's real schedule summary: identity and project, a floor count, and a repeated
 * group of values per prefix (zx, qt, zt, az, mh). Each group is made of a data id, data name,
 * show type and an hour count, and zx, az and mh also carry a progress integer. The building's
 * floors are carried as a list of RealScheduleFloor, each of which may point at its own
 * ScheduleEntity. All values are plain stored fields; no method derives one from another, so
 * keeping them consistent falls to whoever fills the object.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

public class RealScheduleBuild {

    private String id;

    private String buildId;

    private String buildName;

    /**
     * The floor count is a String while RealScheduleFloor.floor is an int, so comparing a floor
     * against it needs parsing, and nothing checks that floorList has that many entries.
     */
    private String totalFloor;

    /**
     * Progress values exist only for the zx, az and mh groups; as ints they read 0 until set.
     */
    private int zxExecuteSchedule;

    private int azExecuteSchedule;

    private int mhExecuteSchedule;

    /**
     * Hour counts are ints for zx, az, mh and qt here and for zt further down, each defaulting to
     * 0, so an unset count and a zero count look the same.
     */
    private int zxAddHours;

    private int azAddHours;

    private int mhAddHours;

    private int qtAddHours;

    private String projectId;

    /**
     * Each group keeps its id, name and show type as three separate strings; setting one never
     * changes the others, so a group can be left partly filled.
     */
    private String zxDataId;

    private String zxDataName;

    private String zxShowType;

    private String qtDataId;

    private String qtDataName;

    private String qtShowType;

    private String ztDataId;

    private String ztDataName;

    private String ztShowType;

    private String azDataId;

    private String azDataName;

    private String azShowType;

    private String mhDataId;

    private String mhDataName;

    private String mhShowType;

    /**
     * Stored by reference, and the building keeps no back link; each floor carries its own
     * buildingId string, which nothing here matches against this object's buildId.
     */
    private List<RealScheduleFloor> floorList;

    /**
     * Declared apart from the other hour counts but behaves the same: an int that defaults to 0.
     */
    private int ztAddHours;

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getAzDataName() {
        return azDataName;
    }

    public void setAzDataName(String azDataName) {
        this.azDataName = azDataName;
    }

    public String getZtDataId() {
        return ztDataId;
    }

    public void setZtDataId(String ztDataId) {
        this.ztDataId = ztDataId;
    }

    public String getZxShowType() {
        return zxShowType;
    }

    public void setZxShowType(String zxShowType) {
        this.zxShowType = zxShowType;
    }

    public String getQtShowType() {
        return qtShowType;
    }

    public void setQtShowType(String qtShowType) {
        this.qtShowType = qtShowType;
    }

    public String getZxDataId() {
        return zxDataId;
    }

    public void setZxDataId(String zxDataId) {
        this.zxDataId = zxDataId;
    }

    public String getZtDataName() {
        return ztDataName;
    }

    public void setZtDataName(String ztDataName) {
        this.ztDataName = ztDataName;
    }

    public int getMhAddHours() {
        return mhAddHours;
    }

    public void setMhAddHours(int mhAddHours) {
        this.mhAddHours = mhAddHours;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZtShowType() {
        return ztShowType;
    }

    public void setZtShowType(String ztShowType) {
        this.ztShowType = ztShowType;
    }

    public int getAzAddHours() {
        return azAddHours;
    }

    public void setAzAddHours(int azAddHours) {
        this.azAddHours = azAddHours;
    }

    public String getMhDataName() {
        return mhDataName;
    }

    public void setMhDataName(String mhDataName) {
        this.mhDataName = mhDataName;
    }

    public String getMhDataId() {
        return mhDataId;
    }

    public void setMhDataId(String mhDataId) {
        this.mhDataId = mhDataId;
    }

    public String getAzDataId() {
        return azDataId;
    }

    public void setAzDataId(String azDataId) {
        this.azDataId = azDataId;
    }

    public int getAzExecuteSchedule() {
        return azExecuteSchedule;
    }

    public void setAzExecuteSchedule(int azExecuteSchedule) {
        this.azExecuteSchedule = azExecuteSchedule;
    }

    public List<RealScheduleFloor> getFloorList() {
        return floorList;
    }

    /**
     * Keeps the caller's list itself; passing null leaves getFloorList returning null rather than
     * an empty list.
     */
    public void setFloorList(List<RealScheduleFloor> floorList) {
        this.floorList = floorList;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public int getZtAddHours() {
        return ztAddHours;
    }

    public void setZtAddHours(int ztAddHours) {
        this.ztAddHours = ztAddHours;
    }

    public String getQtDataId() {
        return qtDataId;
    }

    public void setQtDataId(String qtDataId) {
        this.qtDataId = qtDataId;
    }

    public String getMhShowType() {
        return mhShowType;
    }

    public void setMhShowType(String mhShowType) {
        this.mhShowType = mhShowType;
    }

    public String getAzShowType() {
        return azShowType;
    }

    public void setAzShowType(String azShowType) {
        this.azShowType = azShowType;
    }

    public int getQtAddHours() {
        return qtAddHours;
    }

    public void setQtAddHours(int qtAddHours) {
        this.qtAddHours = qtAddHours;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public int getZxExecuteSchedule() {
        return zxExecuteSchedule;
    }

    public void setZxExecuteSchedule(int zxExecuteSchedule) {
        this.zxExecuteSchedule = zxExecuteSchedule;
    }

    public int getZxAddHours() {
        return zxAddHours;
    }

    public void setZxAddHours(int zxAddHours) {
        this.zxAddHours = zxAddHours;
    }

    public int getMhExecuteSchedule() {
        return mhExecuteSchedule;
    }

    public void setMhExecuteSchedule(int mhExecuteSchedule) {
        this.mhExecuteSchedule = mhExecuteSchedule;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getZxDataName() {
        return zxDataName;
    }

    public void setZxDataName(String zxDataName) {
        this.zxDataName = zxDataName;
    }

    public String getQtDataName() {
        return qtDataName;
    }

    public void setQtDataName(String qtDataName) {
        this.qtDataName = qtDataName;
    }

}
