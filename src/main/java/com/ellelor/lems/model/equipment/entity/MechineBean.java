/*
 * One page of results: a total page count and a list of WorkMechineBean items. totalPage is 0 and
 * results is null until set.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

/**
 * 考勤机分页结果
 */
public class MechineBean {
    private int totalPage;
    private List<WorkMechineBean> results;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<WorkMechineBean> getResults() {
        return results;
    }

    public void setResults(List<WorkMechineBean> results) {
        this.results = results;
    }
}
