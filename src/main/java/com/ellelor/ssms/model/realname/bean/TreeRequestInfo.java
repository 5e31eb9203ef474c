/*
 * Flat record of 42 String fields that together cover several kinds of node: company details,
 * device details, organization and team details, and shared ids. The class does not record which
 * group is in use, so callers must know the node kind from elsewhere. Every field has a matching
 * getter and setter pair with no defaults, no validation and no links between fields, so any rule
 * about which fields a node kind needs lives with the callers.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 实名制树节点详情：分包单位、考勤机、组织机构等，也用作保存请求。
 */
public class TreeRequestInfo {

    private String area;
    /**
     * bankAccount is held as a String, so long digit runs and leading zeros survive; it is not
     * checked or masked here.
     */
    private String bankAccount;
    private String businessLicence;
    private String companyAddr;
    /**
     * companyCode, companyCreditCode and companyId are three separate strings; the class does not
     * derive one from another, so each must be set on its own.
     */
    private String companyCode;
    private String companyComment;
    private String companyCreditCode;
    private String companyEmail;
    private String companyId;
    private String companyLegalPerson;
    private String companyLinker;
    private String companyName;
    private String companyPhone;
    /**
     * companyTypeId and companyTypeName are kept side by side; the class never looks up one from
     * the other, so they can drift apart if only one is updated.
     */
    private String companyTypeId;
    private String companyTypeName;
    private String companyUsedName;
    private String corporateName;
    private String deviceBrand;
    private String deviceCode;
    private String deviceDirect;
    private String deviceLocation;
    private String deviceName;
    /**
     * devicePort is a String, not an int, so no range check is done and any text is accepted.
     */
    private String devicePort;
    /**
     * deviceRecongType, deviceType, deviceDirect and deviceStatus are free strings; no enum or
     * allowed set is enforced in this class.
     */
    private String deviceRecongType;
    private String deviceStatus;
    private String deviceType;
    /**
     * id is the single identifier field; which kind of record it names depends on which group of
     * fields the caller filled.
     */
    private String id;
    /**
     * ipAddress is stored as given with no format parsing, so both malformed and empty values pass
     * through.
     */
    private String ipAddress;
    /**
     * isEntity is text, not a boolean, so no value is parsed, defaulted or limited to a fixed
     * pair.
     */
    private String isEntity;
    /**
     * issuedCapitalStock is text rather than a numeric type, so amounts keep whatever format the
     * sender used and are not summed or rounded here.
     */
    private String issuedCapitalStock;
    /**
     * linker, linkerPhone, teamName, workTypeNameId, remark, projectId, companyId and id have the
     * same names and String type as the fields of TeamEditInfo, so a team can be moved between the
     * two classes field by field.
     */
    private String linker;
    private String linkerPhone;
    private String openBankName;
    /**
     * orgId and orgName are distinct from organizationName; the class keeps all three
     * independently and never copies a value between them.
     */
    private String orgId;
    private String orgName;
    /**
     * organizationName, projectId, id and isEntity also appear under the same names on
     * TreeOrgRequestInfo; parentId does not, so it cannot be carried in this class.
     */
    private String organizationName;
    private String projectId;
    private String projectName;
    private String remark;
    /**
     * teamName and workTypeName are names, while workTypeNameId is an id; the class stores them
     * side by side and does not keep them in step.
     */
    private String teamName;
    private String workTypeName;
    private String workTypeNameId;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyComment() {
        return companyComment;
    }

    public void setCompanyComment(String companyComment) {
        this.companyComment = companyComment;
    }

    public String getCompanyCreditCode() {
        return companyCreditCode;
    }

    public void setCompanyCreditCode(String companyCreditCode) {
        this.companyCreditCode = companyCreditCode;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyLegalPerson() {
        return companyLegalPerson;
    }

    public void setCompanyLegalPerson(String companyLegalPerson) {
        this.companyLegalPerson = companyLegalPerson;
    }

    public String getCompanyLinker() {
        return companyLinker;
    }

    public void setCompanyLinker(String companyLinker) {
        this.companyLinker = companyLinker;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyTypeId() {
        return companyTypeId;
    }

    public void setCompanyTypeId(String companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
    }

    public String getCompanyUsedName() {
        return companyUsedName;
    }

    public void setCompanyUsedName(String companyUsedName) {
        this.companyUsedName = companyUsedName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceDirect() {
        return deviceDirect;
    }

    public void setDeviceDirect(String deviceDirect) {
        this.deviceDirect = deviceDirect;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }

    public String getDeviceRecongType() {
        return deviceRecongType;
    }

    public void setDeviceRecongType(String deviceRecongType) {
        this.deviceRecongType = deviceRecongType;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(String isEntity) {
        this.isEntity = isEntity;
    }

    public String getIssuedCapitalStock() {
        return issuedCapitalStock;
    }

    public void setIssuedCapitalStock(String issuedCapitalStock) {
        this.issuedCapitalStock = issuedCapitalStock;
    }

    public String getLinker() {
        return linker;
    }

    public void setLinker(String linker) {
        this.linker = linker;
    }

    public String getLinkerPhone() {
        return linkerPhone;
    }

    public void setLinkerPhone(String linkerPhone) {
        this.linkerPhone = linkerPhone;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getWorkTypeNameId() {
        return workTypeNameId;
    }

    public void setWorkTypeNameId(String workTypeNameId) {
        this.workTypeNameId = workTypeNameId;
    }
}
