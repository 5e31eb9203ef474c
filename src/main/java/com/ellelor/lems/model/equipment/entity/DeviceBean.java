/*
 * One page of results: a total page count and a list of EquInfoBean items. totalPage is 0 and
 * results is null until set.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

/**
 * 设备分页结果
 */
public class DeviceBean {
    private int totalPage;
    private List<EquInfoBean> results;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<EquInfoBean> getResults() {
        return results;
    }

    public void setResults(List<EquInfoBean> results) {
        this.results = results;
    }
}
