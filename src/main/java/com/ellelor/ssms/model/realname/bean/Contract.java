/*
 * Carries one contract's fields for a project person as text values, set and read through getters
 * and setters with no checks or conversions.
 */
package com.ellelor.ssms.model.realname.bean;

public class Contract {
    private String projectPersonId    ;
    /**
     * isSealed and isSynchro are strings, not booleans, so readers must compare text. A null means
     * the value was never set.
     */
    private String isSealed     ;
    private String isSynchro    ;
    private String updateUserId ;
    private String contractNo   ;
    /**
     * Both dates are plain strings. Nothing checks that contractDate comes before
     * contractExpireDate, so an expiry earlier than the start is stored as given.
     */
    private String contractDate ;
    private String contractExpireDate   ;
    /**
     * contractFile and certificate hold text only, and this class does no file or network access
     * with them.
     */
    private String contractFile ;
    private String certificate  ;
    private String contractType ;

    public String getProjectPersonId() {
        return projectPersonId;
    }

    public void setProjectPersonId(String projectPersonId) {
        this.projectPersonId = projectPersonId;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractDate() {
        return contractDate;
    }

    public void setContractDate(String contractDate) {
        this.contractDate = contractDate;
    }

    public String getContractExpireDate() {

        return contractExpireDate;
    }

    public void setContractExpireDate(String contractExpireDate) {
        this.contractExpireDate = contractExpireDate;
    }

    public String getContractFile() {
        return contractFile;
    }

    public void setContractFile(String contractFile) {
        this.contractFile = contractFile;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }
}
