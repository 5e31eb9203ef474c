/*
 * Flat record of one worker's profile, identity document, employment, team and site entry details,
 * all held as String fields with matching getters and setters. No field is computed from another
 * and nothing is validated, so numbers, dates, flags and image references arrive and leave as text
 * exactly as set. Every field starts as null, and callers may fill any subset, such as only the
 * entry and exit fields.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 实名制人员信息（人员档案、考勤、体温记录）。
 */
public class PersonInfo {

    /**
     * The age is text, not a number, so string comparison misorders it; for example "9" sorts
     * after "10".
     */
    private String age;
    private String certificateName;
    /**
     * contractStatus and empStatus are status strings with no fixed set of values enforced here,
     * so any text is accepted.
     */
    private String contractStatus;
    /**
     * Free text; nothing here limits it to a fixed set of values.
     */
    private String direction;
    private String emergencyContact;
    private String emergencyPhone;
    private String empBankname;
    /**
     * Account values such as empBankname and empCardnum are plain strings that their getters
     * return in full, with no masking here.
     */
    private String empCardnum;
    private String empCategoryId;
    private String empCategoryName;
    private String empCompantName;
    /**
     * empName and name are separate fields and setting one leaves the other null, so code that
     * shows a person's name must know which one its source fills.
     */
    private String empName;
    private String empNation;
    private String empNativeplace;
    private String empPhone;
    private String empStatus;
    /**
     * enterTime, inTime, outTime, passedTime and updateTime are all strings in whatever format the
     * source sends, and none of them is parsed or compared here.
     */
    private String enterTime;
    private String facephoto;
    /**
     * A flag held as a String rather than a boolean, so its true and false forms depend on the
     * source; isSynchro, isTrans and isVerifyed work the same way.
     */
    private String hasCertificate;
    private String homeAddr;
    /**
     * One of several independent identifiers, alongside projectPersonId, workerId, teamId and
     * projectId; none is derived from another, so each must be filled separately.
     */
    private String id;
    private String idAgency;
    /**
     * idCode, idAgency and idValiddate are kept as separate strings with no format or expiry
     * check.
     */
    private String idCode;
    private String idValiddate;
    /**
     * idphotoScan and idphotoScan2 are two separate image strings; filling one does not fill the
     * other.
     */
    private String idphotoScan;
    private String idphotoScan2;
    /**
     * Temperatures are strings, so a reading such as "36.5" must be parsed before it can be
     * compared with a number; temperature, inTemperature and outTemperature are three independent
     * values.
     */
    private String inTemperature;
    /**
     * inTime and outTime are not checked for order, so an outTime earlier than inTime is kept as
     * set.
     */
    private String inTime;
    private String isSynchro;
    private String isTrans;
    private String isVerifyed;
    /**
     * Name and id pairs such as jobDept with jobDeptName, jobName with jobNameId, and jobTypename
     * with jobTypenameId are stored separately, so updating one half does not update the other.
     */
    private String jobDept;
    private String jobDeptName;
    private String jobName;
    private String jobNameId;
    private String jobTypename;
    private String jobTypenameId;
    private String name;
    private String outTemperature;
    private String outTime;
    /**
     * Kept as text; no duration or date format is applied to it.
     */
    private String passPeriod;
    private String passedTime;
    /**
     * Separate from facephoto; the two face image fields are set and read independently.
     */
    private String personFacePhoto;
    private String projectId;
    private String projectName;
    private String projectPersonId;
    private String sex;
    /**
     * Like the other name and id pairs, teamId and teamName are not kept in step by this class.
     */
    private String teamId;
    private String teamName;
    private String temperature;
    private String updateTime;
    private String userEducation;
    private String workTypeName;
    private String workerId;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public String getEmpBankname() {
        return empBankname;
    }

    public void setEmpBankname(String empBankname) {
        this.empBankname = empBankname;
    }

    public String getEmpCardnum() {
        return empCardnum;
    }

    public void setEmpCardnum(String empCardnum) {
        this.empCardnum = empCardnum;
    }

    public String getEmpCategoryId() {
        return empCategoryId;
    }

    public void setEmpCategoryId(String empCategoryId) {
        this.empCategoryId = empCategoryId;
    }

    public String getEmpCategoryName() {
        return empCategoryName;
    }

    public void setEmpCategoryName(String empCategoryName) {
        this.empCategoryName = empCategoryName;
    }

    /**
     * The getter follows the field's spelling, so bean-based mapping exposes the property as
     * empCompantName.
     */
    public String getEmpCompantName() {
        return empCompantName;
    }

    public void setEmpCompantName(String empCompantName) {
        this.empCompantName = empCompantName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpNation() {
        return empNation;
    }

    public void setEmpNation(String empNation) {
        this.empNation = empNation;
    }

    public String getEmpNativeplace() {
        return empNativeplace;
    }

    public void setEmpNativeplace(String empNativeplace) {
        this.empNativeplace = empNativeplace;
    }

    public String getEmpPhone() {
        return empPhone;
    }

    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getFacephoto() {
        return facephoto;
    }

    public void setFacephoto(String facephoto) {
        this.facephoto = facephoto;
    }

    public String getHasCertificate() {
        return hasCertificate;
    }

    public void setHasCertificate(String hasCertificate) {
        this.hasCertificate = hasCertificate;
    }

    public String getHomeAddr() {
        return homeAddr;
    }

    public void setHomeAddr(String homeAddr) {
        this.homeAddr = homeAddr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdAgency() {
        return idAgency;
    }

    public void setIdAgency(String idAgency) {
        this.idAgency = idAgency;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getIdValiddate() {
        return idValiddate;
    }

    public void setIdValiddate(String idValiddate) {
        this.idValiddate = idValiddate;
    }

    public String getIdphotoScan() {
        return idphotoScan;
    }

    public void setIdphotoScan(String idphotoScan) {
        this.idphotoScan = idphotoScan;
    }

    public String getIdphotoScan2() {
        return idphotoScan2;
    }

    public void setIdphotoScan2(String idphotoScan2) {
        this.idphotoScan2 = idphotoScan2;
    }

    public String getInTemperature() {
        return inTemperature;
    }

    public void setInTemperature(String inTemperature) {
        this.inTemperature = inTemperature;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }

    /**
     * A String field whose name starts with "is" still gets a get-prefixed accessor,
     * getIsVerifyed, because the is prefix is used only for boolean getters.
     */
    public String getIsVerifyed() {
        return isVerifyed;
    }

    public void setIsVerifyed(String isVerifyed) {
        this.isVerifyed = isVerifyed;
    }

    public String getJobDept() {
        return jobDept;
    }

    public void setJobDept(String jobDept) {
        this.jobDept = jobDept;
    }

    public String getJobDeptName() {
        return jobDeptName;
    }

    public void setJobDeptName(String jobDeptName) {
        this.jobDeptName = jobDeptName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobNameId() {
        return jobNameId;
    }

    public void setJobNameId(String jobNameId) {
        this.jobNameId = jobNameId;
    }

    public String getJobTypename() {
        return jobTypename;
    }

    public void setJobTypename(String jobTypename) {
        this.jobTypename = jobTypename;
    }

    public String getJobTypenameId() {
        return jobTypenameId;
    }

    public void setJobTypenameId(String jobTypenameId) {
        this.jobTypenameId = jobTypenameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutTemperature() {
        return outTemperature;
    }

    public void setOutTemperature(String outTemperature) {
        this.outTemperature = outTemperature;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getPassPeriod() {
        return passPeriod;
    }

    public void setPassPeriod(String passPeriod) {
        this.passPeriod = passPeriod;
    }

    public String getPassedTime() {
        return passedTime;
    }

    public void setPassedTime(String passedTime) {
        this.passedTime = passedTime;
    }

    public String getPersonFacePhoto() {
        return personFacePhoto;
    }

    public void setPersonFacePhoto(String personFacePhoto) {
        this.personFacePhoto = personFacePhoto;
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

    public String getProjectPersonId() {
        return projectPersonId;
    }

    public void setProjectPersonId(String projectPersonId) {
        this.projectPersonId = projectPersonId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserEducation() {
        return userEducation;
    }

    public void setUserEducation(String userEducation) {
        this.userEducation = userEducation;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}
