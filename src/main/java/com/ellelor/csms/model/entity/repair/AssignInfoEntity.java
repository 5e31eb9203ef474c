/*
 * Carries one page of assignment items as received. The four paging numbers and the result list
 * are stored as given, with no check that they agree.
 */
package com.ellelor.csms.model.entity.repair;

import java.util.List;

/**
 * 派单分页。
 */
public class AssignInfoEntity {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    private List<AssignEntity> results;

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
     * Returns the same list that was set, or null before setResults, so callers need to guard
     * against null.
     */
    public List<AssignEntity> getResults() {
        return results;
    }

    public void setResults(List<AssignEntity> results) {
        this.results = results;
    }
}
