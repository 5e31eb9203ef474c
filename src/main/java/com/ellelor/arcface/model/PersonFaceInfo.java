/*
 * ORMLite entity for table tb_personfaceinfo, with the same person fields as FacePreviewInfo. The
 * server id is stored as userId, and id is an integer key generated on insert. Each column has the
 * same name as its field and is stored as a string, so lookups by projectId or userId must compare
 * exact text. ORMLite fills the fields directly on load, which is why the no-arg constructor is
 * required.
 */
package com.ellelor.arcface.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的项目考勤人员，每个 userId 一行；按 projectId 判断该项目的人脸是否已下载
 */
@DatabaseTable(tableName = "tb_personfaceinfo")
public class PersonFaceInfo {
    /**
     * Assigned by the database when the row is created, then written back into this field; a value
     * set by hand before create is not what gets stored.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The annotation sets no unique constraint, so keeping one row per userId depends on the code
     * that inserts rows.
     */
    @DatabaseField(columnName = "userId")
    private String userId;
    /**
     * Plain column with no index declared here; project queries do an exact string match.
     */
    @DatabaseField(columnName = "projectId")
    private String projectId;
    @DatabaseField(columnName = "personCardid")
    private String personCardid;
    @DatabaseField(columnName = "workerId")
    private String workerId;
    /**
     * Stored exactly as the server sent it.
     */
    @DatabaseField(columnName = "facephoto")
    private String facephoto;
    @DatabaseField(columnName = "empName")
    private String empName;
    @DatabaseField(columnName = "jobName")
    private String jobName;
    /**
     * String flags are compared as text, for example "0", not as numbers.
     */
    @DatabaseField(columnName = "isSealed")
    private String isSealed;
    @DatabaseField(columnName = "empStatus")
    private String empStatus;

    public PersonFaceInfo() {
        // ORMLite 需要无参构造函数
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id of a loaded row makes a later update target a different row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
