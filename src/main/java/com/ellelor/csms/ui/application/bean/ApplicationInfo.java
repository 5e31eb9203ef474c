package com.ellelor.csms.ui.application.bean;

import java.util.ArrayList;

/**
 * 应用分页。
 */
public class ApplicationInfo {

    /**
     * Paging counters are plain ints that default to zero until set; nothing here checks them
     * against each other.
     */
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * This field is public and also has a getter and setter; all three read or write the same
     * value.
     */
    public int totalRecord;
    /**
     * The setter keeps the list it is given rather than a copy, so the caller shares it; it stays
     * null until set.
     */
    private ArrayList<Application> results;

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

    public ArrayList<Application> getResults() {
        return results;
    }

    public void setResults(ArrayList<Application> results) {
        this.results = results;
    }
}
