/*
 * Holds one page of ScheduleEntity rows with int page counters that all default to 0; the class
 * computes nothing, so a zero totalPage or totalRecord may mean either an empty result or values
 * that were never set.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

/**
 * 计划审核 / 里程碑分页。
 */
public class PlanAuditListEntity {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until set; the list reference passed in is the one returned.
     */
    private List<ScheduleEntity> results;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public List<ScheduleEntity> getResults() {
        return results;
    }

    public void setResults(List<ScheduleEntity> results) {
        this.results = results;
    }
}
