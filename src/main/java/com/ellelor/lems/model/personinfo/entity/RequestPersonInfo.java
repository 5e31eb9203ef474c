package com.ellelor.lems.model.personinfo.entity;

/**
 * 人员查询及提交条件
 */
public class RequestPersonInfo {
    private String id;
    private String projectId;
    private String workerId;
    private String projectPersonId;
    private String empName;
    private String isVerifyed;
    private String jobTypeId;
    private String personType;
    private String personAddType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getProjectPersonId() {
        return projectPersonId;
    }

    public void setProjectPersonId(String projectPersonId) {
        this.projectPersonId = projectPersonId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getIsVerifyed() {
        return isVerifyed;
    }

    public void setIsVerifyed(String isVerifyed) {
        this.isVerifyed = isVerifyed;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getPersonAddType() {
        return personAddType;
    }

    public void setPersonAddType(String personAddType) {
        this.personAddType = personAddType;
    }
}
