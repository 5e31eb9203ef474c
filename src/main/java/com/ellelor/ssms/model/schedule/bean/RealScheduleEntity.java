/*
 * Bundles two lists for a real schedule view, landmark schedule items and building summaries, each
 * stored and returned as the same list object the caller set.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

public class RealScheduleEntity {

    private List<ScheduleEntity> landmarkList;

    private List<RealScheduleBuild> buildingList;

    public List<RealScheduleBuild> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<RealScheduleBuild> buildingList) {
        this.buildingList = buildingList;
    }

    public List<ScheduleEntity> getLandmarkList() {
        return landmarkList;
    }

    public void setLandmarkList(List<ScheduleEntity> landmarkList) {
        this.landmarkList = landmarkList;
    }
}
