/*
 * Holds one page of video monitoring results: totalPage is the page count reported with the query,
 * and results holds the MonitorBean rows for this page.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

/**
 * 视频监控分页结果
 */
public class MonitorResponseBean {
    private int totalPage;
    /**
     * Stays null until setResults is called, so callers must check it before iterating.
     */
    private List<MonitorBean> results;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<MonitorBean> getResults() {
        return results;
    }

    public void setResults(List<MonitorBean> results) {
        this.results = results;
    }
}
