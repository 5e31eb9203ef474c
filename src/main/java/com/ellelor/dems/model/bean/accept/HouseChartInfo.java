/*
 * Describes one unit chart: identifying text, the image path and size, and three independent lists
 * of HouseChart areas, each replaced whole by its setter.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * 户型图及其楼板、墙体、吊顶区域
 */
public class HouseChartInfo {
    private String id;
    private String householdName;
    private String householdTypeId;
    /**
     * The image location is kept as given; nothing here checks whether it is a local file or a
     * remote path.
     */
    private String unitChartImagePath;
    private String remark;
    /**
     * Stored as floats and left 0 when never set, so a caller dividing by them must check first.
     */
    private float imageWidth;
    private float imageHeight;
    /**
     * The three area lists are independent and each may be null; a getter returns the stored list
     * itself, so changes made through it reach this object.
     */
    private List<HouseChart> lbHouseholdChartAreaList;
    private List<HouseChart> qtHouseholdChartAreaList;
    private List<HouseChart> dpHouseholdChartAreaList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseholdName() {
        return householdName;
    }

    public void setHouseholdName(String householdName) {
        this.householdName = householdName;
    }

    public String getHouseholdTypeId() {
        return householdTypeId;
    }

    public void setHouseholdTypeId(String householdTypeId) {
        this.householdTypeId = householdTypeId;
    }

    public String getUnitChartImagePath() {
        return unitChartImagePath;
    }

    public void setUnitChartImagePath(String unitChartImagePath) {
        this.unitChartImagePath = unitChartImagePath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public List<HouseChart> getLbHouseholdChartAreaList() {
        return lbHouseholdChartAreaList;
    }

    public void setLbHouseholdChartAreaList(List<HouseChart> lbHouseholdChartAreaList) {
        this.lbHouseholdChartAreaList = lbHouseholdChartAreaList;
    }

    public List<HouseChart> getQtHouseholdChartAreaList() {
        return qtHouseholdChartAreaList;
    }

    public void setQtHouseholdChartAreaList(List<HouseChart> qtHouseholdChartAreaList) {
        this.qtHouseholdChartAreaList = qtHouseholdChartAreaList;
    }

    public List<HouseChart> getDpHouseholdChartAreaList() {
        return dpHouseholdChartAreaList;
    }

    public void setDpHouseholdChartAreaList(List<HouseChart> dpHouseholdChartAreaList) {
        this.dpHouseholdChartAreaList = dpHouseholdChartAreaList;
    }
}
