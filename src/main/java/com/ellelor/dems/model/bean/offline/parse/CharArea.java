/*
 * Holds one household chart area: a chart type id, its own id, a chart id, area information text,
 * an update time and a list of photo records. Accessors read and assign fields directly, and the
 * photo list is kept by reference and is null until set.
 */
package com.ellelor.dems.model.bean.offline.parse;

import java.util.List;

public class CharArea {

    public String getHouseHoldChartTypeId() {
        return houseHoldChartTypeId;
    }

    public void setHouseHoldChartTypeId(String houseHoldChartTypeId) {
        this.houseHoldChartTypeId = houseHoldChartTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * houseHoldChartTypeId and householdChartId differ in capitalisation as well as meaning; the
     * bean property names derived from them keep that casing.
     */
    private String houseHoldChartTypeId;
    private String id;
    private String householdChartId;
    private String householdAreaInformation;

    private double updateTime;
    /**
     * The list is stored as given, so a caller that changes it after calling the setter also
     * changes what the getter returns.
     */
    private List<PhotosRecord> photosRecord;

    public String getHouseholdChartId() {
        return householdChartId;
    }

    public void setHouseholdChartId(String householdChartId) {
        this.householdChartId = householdChartId;
    }

    public String getHouseholdAreaInformation() {
        return householdAreaInformation;
    }

    public void setHouseholdAreaInformation(String householdAreaInformation) {
        this.householdAreaInformation = householdAreaInformation;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    public List<PhotosRecord> getPhotosRecord() {
        return photosRecord;
    }

    public void setPhotosRecord(List<PhotosRecord> photosRecord) {
        this.photosRecord = photosRecord;
    }
}
