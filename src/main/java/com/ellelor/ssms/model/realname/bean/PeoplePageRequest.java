/*
 * Collects the filter values for a people query: project, name, job, status, worker, work type and
 * three flag fields. Each is a String and stays null until set. The class holds no page number or
 * page size, so paging must be supplied separately.
 */
package com.ellelor.ssms.model.realname.bean;

public class PeoplePageRequest {
    private String projectId;
    private String empName;
    private String jobName;
    private String empStatus;
    private String workerId;
    private String workTypenameId;
    /**
     * isVerifyed, isSynchro and isTrans are text, not booleans. Callers set and compare their
     * string forms, and no method here checks them.
     */
    private String isVerifyed;
    private String isSynchro;
    private String isTrans;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkTypenameId() {
        return workTypenameId;
    }

    public void setWorkTypenameId(String workTypenameId) {
        this.workTypenameId = workTypenameId;
    }

    public String getIsVerifyed() {
        return isVerifyed;
    }

    public void setIsVerifyed(String isVerifyed) {
        this.isVerifyed = isVerifyed;
    }

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }
}
