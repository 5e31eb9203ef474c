/*
 * Carries one page of InspectBean results together with its paging numbers; nothing here computes
 * or checks them, so the totals need not match the list size.
 */
package com.ellelor.csms.model.entity.Inspector;

import java.util.List;

/**
 * 巡检记录分页。
 */
public class InspectRecordEntity {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until setResults is called, so check it before iterating.
     */
    private List<InspectBean> results;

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

    /**
     * Returns the stored list itself, so a caller's changes show up here.
     */
    public List<InspectBean> getResults() {
        return results;
    }

    public void setResults(List<InspectBean> results) {
        this.results = results;
    }
}
