/*
 * Pairs a project period id with a list of PathInfo entries for that period's photos.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.ArrayList;

public class PhotoParam {
    private String projectPeriodId;
    private ArrayList<PathInfo> projectPeriodPhotos;

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    /**
     * Returns the stored ArrayList itself, so callers that add to it change this bean; it is null
     * until set.
     */
    public ArrayList<PathInfo> getProjectPeriodPhotos() {
        return projectPeriodPhotos;
    }

    public void setProjectPeriodPhotos(ArrayList<PathInfo> projectPeriodPhotos) {
        this.projectPeriodPhotos = projectPeriodPhotos;
    }
}
