/*
 * Holds the record of one corporate party: name, code, type, leader, legal person, linker,
 * address, phone, capital and a comment. It also holds an id, a tenant id, and the user and time
 * of the last update. All fields are private Strings, and each accessor pair only reads or writes
 * its field, so no format, length or presence is checked here.
 */
package com.ellelor.dems.model.bean.appraisal;

public class ContractEntity {
    /**
     * A String, so its format depends on whoever sets it, and this class neither parses nor orders
     * it.
     */
    private String updateTime;
    /**
     * A String flag, as in the other beans of this program, and this class places no limit on its
     * values.
     */
    private String isSealed;
    private String corporateLeader;
    private String corporateAddr;
    /**
     * Also plain text, and no digit or length check happens on set.
     */
    private String corporatePhone;
    private String updateUserId;
    private String id;
    private String corporateLinker;
    private String corporateName;
    private String corporateCode;
    private String corporateType;
    private String corporateComment;
    private String corporateLegalPerson;
    /**
     * Kept as text, so amounts are stored exactly as supplied and any arithmetic needs parsing by
     * the caller; for example, "1000" and "1,000" are both accepted as they stand.
     */
    private String issuedCapitalStock;
    private String tenantId;

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getCorporateLeader() {
        return corporateLeader;
    }

    public void setCorporateLeader(String corporateLeader) {
        this.corporateLeader = corporateLeader;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getCorporateLinker() {
        return corporateLinker;
    }

    public void setCorporateLinker(String corporateLinker) {
        this.corporateLinker = corporateLinker;
    }

    public String getCorporateCode() {
        return corporateCode;
    }

    public void setCorporateCode(String corporateCode) {
        this.corporateCode = corporateCode;
    }

    public String getIssuedCapitalStock() {
        return issuedCapitalStock;
    }

    public void setIssuedCapitalStock(String issuedCapitalStock) {
        this.issuedCapitalStock = issuedCapitalStock;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCorporateAddr() {
        return corporateAddr;
    }

    public void setCorporateAddr(String corporateAddr) {
        this.corporateAddr = corporateAddr;
    }

    public String getCorporatePhone() {
        return corporatePhone;
    }

    public void setCorporatePhone(String corporatePhone) {
        this.corporatePhone = corporatePhone;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCorporateComment() {
        return corporateComment;
    }

    public void setCorporateComment(String corporateComment) {
        this.corporateComment = corporateComment;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public void setCorporateType(String corporateType) {
        this.corporateType = corporateType;
    }

    public String getCorporateLegalPerson() {
        return corporateLegalPerson;
    }

    public void setCorporateLegalPerson(String corporateLegalPerson) {
        this.corporateLegalPerson = corporateLegalPerson;
    }

}
