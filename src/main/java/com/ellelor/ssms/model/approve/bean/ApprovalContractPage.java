/*
 * Plain bean holding one page of contract approval entries with its paging counters.
 */
package com.ellelor.ssms.model.approve.bean;

import java.util.List;

/**
 * 合同审批分页。
 */
public class ApprovalContractPage {

    private int pageNo;
    private int pageSize;
    /**
     * Page and record totals are stored as set; nothing here derives them from pageSize.
     */
    private int totalPage;
    private int totalRecord;
    /**
     * Entries of this page; null until set.
     */
    private List<ApprovalContractEntity> results;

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

    public List<ApprovalContractEntity> getResults() {
        return results;
    }

    public void setResults(List<ApprovalContractEntity> results) {
        this.results = results;
    }
}
