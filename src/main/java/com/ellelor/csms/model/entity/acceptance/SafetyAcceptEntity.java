/*
 * Holds one page of safety acceptance results with the page number, page size, total pages and
 * total records.
 */
package com.ellelor.csms.model.entity.acceptance;

import java.util.List;

/**
 * 安全验收分页。
 */
public class SafetyAcceptEntity {

    private int pageNo;
    private int pageSize;
    /**
     * Nothing here keeps totalPage in step with totalRecord and pageSize; with 45 records and 20
     * per page, a consistent totalPage is 3.
     */
    private int totalPage;
    private int totalRecord;
    /**
     * results stays null until set, so readers must check before iterating.
     */
    private List<ProjectStageEntity> results;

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

    public List<ProjectStageEntity> getResults() {
        return results;
    }

    public void setResults(List<ProjectStageEntity> results) {
        this.results = results;
    }
}
