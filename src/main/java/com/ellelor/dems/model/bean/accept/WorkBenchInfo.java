/*
 * Wraps one page of results with two counters; totalPage and totalRecord are plain ints that
 * default to 0, and nothing here checks them against the size of results.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * 验收批分页结果
 */
public class WorkBenchInfo {
    private int totalPage;
    private int totalRecord;
    private List<WorkBench> results;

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

    public List<WorkBench> getResults() {
        return results;
    }

    public void setResults(List<WorkBench> results) {
        this.results = results;
    }
}
