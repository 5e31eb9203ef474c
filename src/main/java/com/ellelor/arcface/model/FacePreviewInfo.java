/*
 * Plain holder for one attendance person as sent by the server. All fields are strings with
 * getters and setters and there is no logic. The server's id is kept in id, whereas PersonFaceInfo
 * stores it as userId beside its own generated key, so copying between the two must map id to
 * userId.
 */
package com.ellelor.arcface.model;

/**
 * 项目考勤人员，服务器按项目返回，用于下载人脸照片并注册人脸
 */
public class FacePreviewInfo {
    /**
     * Server record id as text; it is not the database key of PersonFaceInfo.
     */
    private String id;
    private String projectId;
    private String personCardid;
    private String workerId;
    /**
     * Kept as received; this class does not check or resolve it.
     */
    private String facephoto;
    private String empName;
    private String jobName;
    /**
     * "0" 未封存
     */
    private String isSealed;
    /**
     * "1" 在场
     */
    private String empStatus;

    /**
     * Getters return the stored values directly, null when a field was never set.
     */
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

    public String getPersonCardid() {
        return personCardid;
    }

    public void setPersonCardid(String personCardid) {
        this.personCardid = personCardid;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getFacephoto() {
        return facephoto;
    }

    public void setFacephoto(String facephoto) {
        this.facephoto = facephoto;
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

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }
}
