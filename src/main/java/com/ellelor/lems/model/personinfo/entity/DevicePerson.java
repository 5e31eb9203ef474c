/*
 * Plain data holder for one special-equipment person's certificate record: certificate id and
 * number, expiry date, safety assessment code, two photo values and a remark, all kept as strings.
 * The fields are public and also have matching getters and setters, so both access styles read and
 * write the same values.
 */
package com.ellelor.lems.model.personinfo.entity;

/**
 * description:特种设备人员信息
 */

public class DevicePerson {

    public String id;//人员证件id
    public String certificateCode;//人员证件编号
    /**
     * Kept as a string; this class neither parses nor checks the date.
     */
    public String certificateValidDate;//证件失效日期
    /**
     * The safety assessment code and both photo fields have no format fixed by this class;
     * whatever string is set is returned unchanged.
     */
    public String safetyAssessCode;
    public String safetyAssessPhoto;
    public String specialCertificatePhoto;
    public String remark;//备注

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSafetyAssessPhoto() {
        return safetyAssessPhoto;
    }

    public void setSafetyAssessPhoto(String safetyAssessPhoto) {
        this.safetyAssessPhoto = safetyAssessPhoto;
    }

    public String getSpecialCertificatePhoto() {
        return specialCertificatePhoto;
    }

    public void setSpecialCertificatePhoto(String specialCertificatePhoto) {
        this.specialCertificatePhoto = specialCertificatePhoto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
