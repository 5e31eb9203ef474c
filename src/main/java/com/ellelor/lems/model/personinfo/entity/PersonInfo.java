/*
 * Holds one page of people: totalPage is the reported page count and results holds the
 * PersonEntity rows; results stays null until set.
 */
package com.ellelor.lems.model.personinfo.entity;

import java.util.List;

/**
 * 人员分页结果
 */
public class PersonInfo {
    private int totalPage;
    private List<PersonEntity> results;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<PersonEntity> getResults() {
        return results;
    }

    public void setResults(List<PersonEntity> results) {
        this.results = results;
    }
}
