/*
 * Wraps one page of CheckRecord results with the total page and record counts sent with it.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * 班组长巡查记录分页结果
 */
public class CheckRecordInfo {
    private int totalPage;
    private int totalRecord;
    /**
     * Null until set, so readers must check it before iterating.
     */
    private List<CheckRecord> results;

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

    public List<CheckRecord> getResults() {
        return results;
    }

    public void setResults(List<CheckRecord> results) {
        this.results = results;
    }
}
