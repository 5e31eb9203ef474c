/*
 * One page of results: a total page count and a list of BreakingInfo items. totalPage is 0 and
 * results is null until set.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

/**
 * 故障记录分页结果
 */
public class BreakingLogPage {
    private int totalPage;
    private List<BreakingInfo> results;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<BreakingInfo> getResults() {
        return results;
    }

    public void setResults(List<BreakingInfo> results) {
        this.results = results;
    }
}
