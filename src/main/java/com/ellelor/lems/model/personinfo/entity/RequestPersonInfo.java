/*
 * Carries the parameters for person queries and person submissions. It repeats most PersonEntity
 * fields, but uses the key names empName and isVerifyed where PersonEntity uses name and verifyed.
 * It adds the selector fields workerId, projectPersonId, jobTypeId, personType and personAddType.
 * No field has a default, so every unset field, including documentList, stays null.
 */
package com.ellelor.lems.model.personinfo.entity;

import java.util.List;

/**
 * 人员查询及提交条件
 */
public class RequestPersonInfo {
    /**
     * This id is separate from both workerId and projectPersonId; each names a different record,
     * so a request must put each value in its own field.
     */
    private String id;
    private String projectId;
    private String workerId;
    /**
     * This links a person to a project and differs from the person's own id and workerId.
     */
    private String projectPersonId;
    /**
     * This is the same data as PersonEntity.name. When copying from a PersonEntity, set it from
     * getName(). There is no SerializedName here, so any Gson serialization writes the key
     * "empName".
     */
    private String empName;
    /**
     * This matches PersonEntity.verifyed, which Gson also accepts under the key "isVerifyed". Copy
     * the string unchanged, since both sides keep the status as text.
     */
    private String isVerifyed;
    /**
     * This is separate from jobTypenameId further down; both fields exist, so a caller must set
     * whichever one the request uses.
     */
    private String jobTypeId;
    /**
     * Both personType and personAddType are plain strings, and their values are not checked here.
     */
    private String personType;
    private String personAddType;
    /**
     * The idCard and phoneNum fields are passed through as given, with no format check.
     */
    private String idCard;
    private String phoneNum;
    private String projectName;
    /**
     * This is paired with jobTypename, and jobNameId is paired with jobName, just as in
     * PersonEntity: each id is the key and each name is the display text.
     */
    private String jobTypenameId;
    private String jobTypename;
    private String jobNameId;
    private String jobName;
    /**
     * The certificate code and certificateValidDate are strings, copied one to one from
     * PersonEntity.
     */
    private String certificateCode;
    private String certificateValidDate;
    private String safetyAssessCode;
    /**
     * Each photo field holds one string, matching the photo fields of PersonEntity.
     */
    private String headPhoto;
    private String specialCertificatePhoto;
    private String safetyAssessPhoto;
    private String remark;
    /**
     * This is null until set, unlike PersonEntity's list, which starts empty. Code that adds to it
     * must assign a list first.
     */
    private List<RentCardEntity> documentList;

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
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
