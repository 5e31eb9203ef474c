/*
 * Holds one company record: id, name, type, address, legal person, leader, code and update time.
 * Some fields are declared between the accessors, but each accessor still only reads or writes its
 * own field, with no validation.
 */
package com.ellelor.dems.model.bean.offline.parse;

public class Construction {
    private String id;
    private String corporateName;
    private String corporateType;
    private String corporateAddr;
    private String corporateLegalPerson;

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCorporateLeader() {
        return corporateLeader;
    }

    public void setCorporateLeader(String corporateLeader) {
        this.corporateLeader = corporateLeader;
    }

    /**
     * Leader and legal person are two separate strings; nothing here relates one to the other.
     */
    private String corporateLeader;
    private String corporateCode;

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A double defaulting to 0.0, declared after its accessors; Java lets methods use fields
     * declared later in the class.
     */
    private double updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorporateCode() {
        return corporateCode;
    }

    public void setCorporateCode(String corporateCode) {
        this.corporateCode = corporateCode;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public void setCorporateType(String corporateType) {
        this.corporateType = corporateType;
    }

    public String getCorporateAddr() {
        return corporateAddr;
    }

    public void setCorporateAddr(String corporateAddr) {
        this.corporateAddr = corporateAddr;
    }

    public String getCorporateLegalPerson() {
        return corporateLegalPerson;
    }

    public void setCorporateLegalPerson(String corporateLegalPerson) {
        this.corporateLegalPerson = corporateLegalPerson;
    }
}
