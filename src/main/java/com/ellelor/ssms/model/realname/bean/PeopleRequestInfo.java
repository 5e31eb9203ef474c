/*
 * Groups a project id with a PersonInfo, a ProjectPersonInfo and a Contract into one request
 * object, each null until set.
 */
package com.ellelor.ssms.model.realname.bean;

public class PeopleRequestInfo {
    private String projectId;
    private PersonInfo personInfo;
    private ProjectPersonInfo projectPersonInfo;
    private Contract contract;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    /**
     * Each setter stores the reference passed in, so later changes to that object show up here
     * too.
     */
    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public ProjectPersonInfo getProjectPersonInfo() {
        return projectPersonInfo;
    }

    public void setProjectPersonInfo(ProjectPersonInfo projectPersonInfo) {
        this.projectPersonInfo = projectPersonInfo;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }
}
