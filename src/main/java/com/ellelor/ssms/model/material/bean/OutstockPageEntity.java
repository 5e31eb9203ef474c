/*
 * Carries one page of results together with its paging numbers. Its element type is OrderInfo, the
 * same as in OrderPageEntity, so the two page classes hold the same data shape and differ only in
 * type name. The counts are not derived from the list or from each other.
 */
package com.ellelor.ssms.model.material.bean;

import java.util.List;

/**
 * 出入库、盘点单分页。
 */
public class OutstockPageEntity {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until setResults is called, so a page with totalRecord 0 may still hold null here
     * instead of an empty list.
     */
    private List<OrderInfo> results;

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

    public List<OrderInfo> getResults() {
        return results;
    }

    public void setResults(List<OrderInfo> results) {
        this.results = results;
    }
}
