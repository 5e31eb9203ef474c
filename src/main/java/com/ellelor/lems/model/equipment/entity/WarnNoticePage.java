/*
 * Holds one page of warning notices: totalPage is the reported page count and results holds the
 * WarnNoticeEntity rows for this page.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

/**
 * 预警消息分页结果
 */
public class WarnNoticePage {
    private int totalPage;
    /**
     * Stays null until set; an empty page and an unset page are therefore two different states.
     */
    private List<WarnNoticeEntity> results;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<WarnNoticeEntity> getResults() {
        return results;
    }

    public void setResults(List<WarnNoticeEntity> results) {
        this.results = results;
    }
}
