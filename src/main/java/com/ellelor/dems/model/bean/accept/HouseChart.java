/*
 * Groups a layout id, an area type name, area information text, a photo count and a list of
 * PhotosRecord objects. Every field is public and is also reachable through plain accessors.
 */
package com.ellelor.dems.model.bean.accept;

import com.ellelor.dems.model.bean.offline.parse.PhotosRecord;

import java.util.List;

/**
 * Describe:户型图
 */

public class HouseChart {

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    /**
     * photoNum is stored independently of photosRecordList and is not computed from that list's
     * size, so callers must keep the two in agreement.
     */
    public int photoNum;

    public String getHouseholdAreaInformation() {
        return householdAreaInformation;
    }

    public void setHouseholdAreaInformation(String householdAreaInformation) {
        this.householdAreaInformation = householdAreaInformation;
    }

    public String householdAreaInformation;

    public String getHouseholdChartAreaTypeName() {
        return householdChartAreaTypeName;
    }

    public void setHouseholdChartAreaTypeName(String householdChartAreaTypeName) {
        this.householdChartAreaTypeName = householdChartAreaTypeName;
    }

    public String householdChartAreaTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String id;

    public List<PhotosRecord> getPhotosRecordList() {
        return photosRecordList;
    }

    public void setPhotosRecordList(List<PhotosRecord> photosRecordList) {
        this.photosRecordList = photosRecordList;
    }

    public List<PhotosRecord> photosRecordList;
}
