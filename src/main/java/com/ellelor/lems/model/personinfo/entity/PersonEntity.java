/*
 * Holds one person record, used both for list rows and for the detail view, with Gson mapping its
 * JSON keys. Name and verification status accept either of two incoming key spellings. The
 * certificate, safety assessment and photo fields are plain strings. documentList holds the
 * person's document entries as RentCardEntity items.
 */
package com.ellelor.lems.model.personinfo.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员（列表行与详情）；人员记录里姓名写作 empName、审核状态写作 isVerifyed，类型列表里只有 id 和 name
 */
public class PersonEntity {
    private String id;
    /**
     * Gson reads this from either "name" or "empName" but always writes it as "name". If a payload
     * carries both keys, the one Gson processes last wins.
     */
    @SerializedName(value = "name", alternate = {"empName"})
    private String name;
    private String phoneNum;
    /**
     * Gson reads this from "verifyed" or "isVerifyed" and writes it as "verifyed". The value is
     * kept as a string, so status checks compare text rather than booleans.
     */
    @SerializedName(value = "verifyed", alternate = {"isVerifyed"})
    private String verifyed;
    /**
     * This is a separate identifier from id; a person row can carry both, and they must not be
     * swapped.
     */
    private String workerId;
    private String projectId;
    private String idCard;
    private String projectName;
    /**
     * This is paired with jobTypename, and jobNameId is paired with jobName; each id is the key
     * and its name is the display text, so the two should change together.
     */
    private String jobTypenameId;
    private String jobTypename;
    private String jobNameId;
    private String jobName;
    /**
     * The certificate's code and certificateValidDate are both plain strings; no date format is
     * enforced here.
     */
    private String certificateCode;
    private String certificateValidDate;
    private String safetyAssessCode;
    /**
     * This photo field, like the two that follow, is stored as one string per photo, not as a
     * list.
     */
    private String headPhoto;
    private String specialCertificatePhoto;
    private String safetyAssessPhoto;
    private String remark;
    /**
     * This starts as an empty list, so when a payload leaves out documentList, getDocumentList
     * still returns an empty list instead of null. Gson builds the object through the implicit
     * no-argument constructor, which runs this initializer. Calling setDocumentList(null) removes
     * that guarantee.
     */
    private List<RentCardEntity> documentList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getVerifyed() {
        return verifyed;
    }

    public void setVerifyed(String verifyed) {
        this.verifyed = verifyed;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getJobTypenameId() {
        return jobTypenameId;
    }

    public void setJobTypenameId(String jobTypenameId) {
        this.jobTypenameId = jobTypenameId;
    }

    public String getJobTypename() {
        return jobTypename;
    }

    public void setJobTypename(String jobTypename) {
        this.jobTypename = jobTypename;
    }

    public String getJobNameId() {
        return jobNameId;
    }

    public void setJobNameId(String jobNameId) {
        this.jobNameId = jobNameId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getCertificateValidDate() {
        return certificateValidDate;
    }

    public void setCertificateValidDate(String certificateValidDate) {
        this.certificateValidDate = certificateValidDate;
    }

    public String getSafetyAssessCode() {
        return safetyAssessCode;
    }

    public void setSafetyAssessCode(String safetyAssessCode) {
        this.safetyAssessCode = safetyAssessCode;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getSpecialCertificatePhoto() {
        return specialCertificatePhoto;
    }

    public void setSpecialCertificatePhoto(String specialCertificatePhoto) {
        this.specialCertificatePhoto = specialCertificatePhoto;
    }

    public String getSafetyAssessPhoto() {
        return safetyAssessPhoto;
    }

    public void setSafetyAssessPhoto(String safetyAssessPhoto) {
        this.safetyAssessPhoto = safetyAssessPhoto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RentCardEntity> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<RentCardEntity> documentList) {
        this.documentList = documentList;
    }
}
