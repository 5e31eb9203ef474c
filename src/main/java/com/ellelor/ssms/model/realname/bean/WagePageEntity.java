/*
 * One page of WageInfoEntity rows with page number, page size, total pages and total records; all
 * four counters are plain ints that start at 0 and are never checked against each other or against
 * results.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

/**
 * 工资分页。
 */
public class WagePageEntity {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until set; the list passed in is kept, not copied.
     */
    private List<WageInfoEntity> results;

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

    public List<WageInfoEntity> getResults() {
        return results;
    }

    public void setResults(List<WageInfoEntity> results) {
        this.results = results;
    }
}
