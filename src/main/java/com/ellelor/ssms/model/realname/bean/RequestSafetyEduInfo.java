/*
 * Holds the details of one safety-training session together with the list of project-person ids it
 * covers, as plain fields behind getters and setters. Only projectId has an initial value, the
 * empty string. Every other field, the list included, starts as null. No method checks or combines
 * fields, so required values and formats are enforced by whoever reads the object.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

/**
 * 保存安全教育信息请求实体类
 */
public class RequestSafetyEduInfo {
    private String projectId = "";
    private String eduOrganization;
    private String eduTeacher;
    private String eduAddr;
    /**
     * Class hours are kept as text, so a non-numeric value is accepted and any arithmetic on it
     * needs parsing first.
     */
    private String eduClasshour;
    private String eduContent;
    private String trainingType;
    /**
     * eduTime is a plain string with no date parsing or range check.
     */
    private String eduTime;


    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getEduOrganization() {
        return eduOrganization;
    }

    public void setEduOrganization(String eduOrganization) {
        this.eduOrganization = eduOrganization;
    }

    public String getEduTeacher() {
        return eduTeacher;
    }

    public void setEduTeacher(String eduTeacher) {
        this.eduTeacher = eduTeacher;
    }

    public String getEduAddr() {
        return eduAddr;
    }

    public void setEduAddr(String eduAddr) {
        this.eduAddr = eduAddr;
    }

    public String getEduClasshour() {
        return eduClasshour;
    }

    public void setEduClasshour(String eduClasshour) {
        this.eduClasshour = eduClasshour;
    }

    public String getEduContent() {
        return eduContent;
    }

    public void setEduContent(String eduContent) {
        this.eduContent = eduContent;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public String getEduTime() {
        return eduTime;
    }

    public void setEduTime(String eduTime) {
        this.eduTime = eduTime;
    }

    public String getEduPhoto() {
        return eduPhoto;
    }

    public void setEduPhoto(String eduPhoto) {
        this.eduPhoto = eduPhoto;
    }

    public String getEduAttach() {
        return eduAttach;
    }

    public void setEduAttach(String eduAttach) {
        this.eduAttach = eduAttach;
    }

    private String eduPhoto;
    private String eduAttach;

    public String getEduCoursename() {
        return eduCoursename;
    }

    public void setEduCoursename(String eduCoursename) {
        this.eduCoursename = eduCoursename;
    }

    private String eduCoursename;

    public List<String> getProjectPersonIdList() {
        return projectPersonIdList;
    }

    public void setProjectPersonIdList(List<String> projectPersonIdList) {
        this.projectPersonIdList = projectPersonIdList;
    }

    /**
     * The setter stores the caller's list itself, so later changes to that list are visible
     * through the getter, and a list that is never set stays null.
     */
    private List<String> projectPersonIdList;
}
