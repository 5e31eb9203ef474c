/*
 * Carries one page of ProjectTreeMultiInfo items from the smartMonitor model together with four
 * int paging counters. It repeats the paging fields of the other page holders but shares no common
 * type with them, so a change to those fields must be made in each class.
 */
package com.ellelor.ssms.model.schedule.bean;

import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import java.util.List;

/**
 * 实际进度的项目分期分页。
 */
public class ProjectperiodEntity {

    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until set; kept by reference rather than copied.
     */
    private List<ProjectTreeMultiInfo> results;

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

    public List<ProjectTreeMultiInfo> getResults() {
        return results;
    }

    public void setResults(List<ProjectTreeMultiInfo> results) {
        this.results = results;
    }
}
