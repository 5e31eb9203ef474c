/*
 * Holds a flat row that combines person, project, company, team, course and work-type text with a
 * sync flag and a push error message. All fields are plain Strings behind getters and setters that
 * do nothing else. Every field starts as null, and no method derives one value from another, so
 * each is filled individually. Because every field is a String, the Serializable object holds only
 * serializable values.
 */
package com.ellelor.ssms.model.realname.bean;

import java.io.Serializable;

public class SynchroExceptionInfo implements Serializable {
    private String empName;
    private String updateTime;
    /**
     * id, projectPersonId and personId are separate identifiers, and none is filled from another
     * in this class.
     */
    private String id;
    private String empStatus;
    private String projectId;
    private String projectName;
    private String typeName;//类型名称
    private String eduCoursename;//课程名称
    private String eduOrganization;
    private String companyName;
    private String workTypename;
    private String teamName;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }



    public String getEduCoursename() {
        return eduCoursename;
    }

    public void setEduCoursename(String eduCoursename) {
        this.eduCoursename = eduCoursename;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPushErrorMessage() {
        return pushErrorMessage;
    }

    public void setPushErrorMessage(String pushErrorMessage) {
        this.pushErrorMessage = pushErrorMessage;
    }

    /**
     * Declared among the accessors, as are projectPersonId, isSynchro and personId further down;
     * where a field sits does not change how it behaves.
     */
    private String pushErrorMessage;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getWorkTypename() {
        return workTypename;
    }

    public void setWorkTypename(String workTypename) {
        this.workTypename = workTypename;
    }

    public String getEduOrganization() {
        return eduOrganization;
    }

    public void setEduOrganization(String eduOrganization) {
        this.eduOrganization = eduOrganization;
    }

    public String getProjectPersonId() {
        return projectPersonId;
    }

    public void setProjectPersonId(String projectPersonId) {
        this.projectPersonId = projectPersonId;
    }

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    private String projectPersonId;
    /**
     * isSynchro and pushErrorMessage are set independently, so changing the flag does not clear or
     * update the stored message.
     */
    private String isSynchro;
    private String personId;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
