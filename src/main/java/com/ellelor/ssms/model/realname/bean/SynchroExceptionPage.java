/*
 * Carries one page of SynchroExceptionInfo records with four int paging counters; the counters
 * default to 0 and are never computed from the results, so whoever fills the object must keep them
 * consistent.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

/**
 * 同步异常 / 安全教育分页。
 */
public class SynchroExceptionPage {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    /**
     * Kept by reference as passed; it is null when never set, rather than an empty list.
     */
    private List<SynchroExceptionInfo> results;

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

    public List<SynchroExceptionInfo> getResults() {
        return results;
    }

    public void setResults(List<SynchroExceptionInfo> results) {
        this.results = results;
    }
}
