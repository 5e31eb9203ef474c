/*
 * Carries five summary totals together with a list of per-project entries, as a plain
 * getter/setter holder. The totals are Strings with no initial value, so unset ones read as null,
 * and nothing computes them from the list; the totals and the list are filled separately.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

public class RealnameProjectInfo {
    private String totalPerson;
    private String totalCompany;
    private String totalWages;
    private String totalTraining;
    private String totalContract;
    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * changes made to the list afterwards are visible through this object.
     */
    private List<ProjectInfo> projectInfoList;

    public List<ProjectInfo> getProjectInfoList() {
        return projectInfoList;
    }

    public void setProjectInfoList(List<ProjectInfo> projectInfoList) {
        this.projectInfoList = projectInfoList;
    }

    public String getTotalCompany() {
        return totalCompany;
    }

    public void setTotalCompany(String totalCompany) {
        this.totalCompany = totalCompany;
    }

    public String getTotalWages() {
        return totalWages;
    }

    public void setTotalWages(String totalWages) {
        this.totalWages = totalWages;
    }

    public String getTotalTraining() {
        return totalTraining;
    }

    public void setTotalTraining(String totalTraining) {
        this.totalTraining = totalTraining;
    }

    public String getTotalContract() {
        return totalContract;
    }

    public void setTotalContract(String totalContract) {
        this.totalContract = totalContract;
    }

    public String getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(String totalPerson) {
        this.totalPerson = totalPerson;
    }
}
