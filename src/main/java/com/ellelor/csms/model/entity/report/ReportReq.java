/*
 * Collects the filters for one report query as plain fields. Nothing here validates them, so the
 * category, flag, ordering and time bounds go out exactly as set.
 */
package com.ellelor.csms.model.entity.report;

import java.util.List;

/**
 * 报表查询请求。
 */
public class ReportReq {

    private String acceptanceCategory;
    private String allData;
    private String orderBy;
    /**
     * Times are free-form strings; no format check or start-before-end check happens here.
     */
    private String startTime;
    private String endTime;
    /**
     * The id list is stored by reference, so later changes to the caller's list show up in this
     * request.
     */
    private List<String> projectIds;

    public String getAcceptanceCategory() {
        return acceptanceCategory;
    }

    public void setAcceptanceCategory(String acceptanceCategory) {
        this.acceptanceCategory = acceptanceCategory;
    }

    public String getAllData() {
        return allData;
    }

    public void setAllData(String allData) {
        this.allData = allData;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getProjectIds() {
        return projectIds;
    }

    public void setProjectIds(List<String> projectIds) {
        this.projectIds = projectIds;
    }
}
