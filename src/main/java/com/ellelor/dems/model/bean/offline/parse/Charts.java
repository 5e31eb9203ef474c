/*
 * Groups one chart's id, names, remark and image path with a list of CharArea entries; all values
 * are stored as given, with no checks or derivation.
 */
package com.ellelor.dems.model.bean.offline.parse;

import java.util.List;

/**
 * 离线包中的户型图
 */
public class Charts {
    private String id;
    private String householdName;
    private String householdTypeId;
    private String householdRemark;
    /**
     * The image path is a plain string; this class neither resolves it nor checks that it points
     * to an existing file.
     */
    private String unitChartImagePath;
    /**
     * Null until set; setCharArea keeps the given list reference, so callers share it with this
     * object.
     */
    private List<CharArea> charArea;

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

    public String getHouseholdRemark() {
        return householdRemark;
    }

    public void setHouseholdRemark(String householdRemark) {
        this.householdRemark = householdRemark;
    }

    public String getUnitChartImagePath() {
        return unitChartImagePath;
    }

    public void setUnitChartImagePath(String unitChartImagePath) {
        this.unitChartImagePath = unitChartImagePath;
    }

    public List<CharArea> getCharArea() {
        return charArea;
    }

    public void setCharArea(List<CharArea> charArea) {
        this.charArea = charArea;
    }
}
