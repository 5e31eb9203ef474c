/*
 * Holds one person's enrolment in a project as plain mutable String fields, each with a getter
 * that returns it and a setter that overwrites it. No method reads or changes any other field, so
 * related values stay consistent only if whoever fills the object sets them together. Examples are
 * the audit fields, the sync flag with its failure message, and the entry and leave times. The
 * class declares no constructor, equals, hashCode or toString. Instances therefore come from the
 * implicit no-argument constructor, compare by identity, and print in Object's default form.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 实名制项目人员实体类
 */
public class ProjectPersonInfo {
    /**
     * No field has an initializer, so every getter returns null until its setter has run; two
     * objects with the same id are still unequal because equality is by identity.
     */
    private String id;//'ID',
    /**
     * The property is spelled empCompantId in the field, getter and setter alike, so any mapping
     * keyed by bean property name has to use that exact spelling.
     */
    private String empCompantId;//'公司id',
    private String empType;//'人员类型',
    /**
     * Held as text; nothing in this class checks its format, length or uniqueness.
     */
    private String workerId;//'证件编号',
    private String facephoto;//'人脸照片路径',
    private String empStatus;//'人员状态',
    private String projectId;//'所属项目ID',
    private String contractStatus;//'合同状态',
    /**
     * empDept and jobDept are separate fields, so setting empDept leaves jobDept untouched and
     * recording the previous work area needs its own setter call.
     */
    private String empDept;//'现所属工区',
    private String jobDept;//'原所属工区',
    private String jobName;//'工种名称',
    private String jobNameId;//'工种名称id',
    private String jobTypenameId;//'工种类型id',
    private String jobTypename;//'工种类型名称',
    private String workTypenameId;//'作业类型名称id',
    /**
     * enterTime and leaveTime are free-form strings with no date parsing or ordering check, so a
     * leave time earlier than the entry time is stored as given.
     */
    private String enterTime;//'入场时间',
    private String leaveTime;//'离场时间',
    private String leavePicture;//'离场证明',
    private String leaveAttach;//'离场原因',
    private String teamId;//'班组id',
    private String contractSignTime;//'合同签订日期',
    /**
     * The card flag and its expiry in hasSafeEducationCardTime are independent, so changing or
     * clearing the flag leaves the expiry value as it was.
     */
    private String hasSafeEducationCard;//'是否三检（安全教育卡）',
    private String hasSafeEducationCardTime;//'安全培训卡过期时间',
    private String hasInsurance;//'是否已投保',
    private String empBankname;//'发薪银行',
    /**
     * Stored and returned as plain text; because toString is not overridden, printing the object
     * shows only the class name and hash, not this value.
     */
    private String empCardnum;//'银行卡号',
    /**
     * Setting isSynchro does not touch updateTime, syncPersonId or pushErrorMessage; each of those
     * has to be set by its own call.
     */
    private String isSynchro;//'是否同步到设备',
    private String empWorkType;//'工种id',
    private String empCategoryId;//'工种类别',
    /**
     * Neither updateTime nor updateUserId is stamped by any setter here, so they change only when
     * set explicitly.
     */
    private String updateTime;//'更新时间',
    private String updateUserId;//'修改用户',
    private String tenantId;//'租户id',
    /**
     * id, personId and syncPersonId are three distinct identifiers, and none is derived from or
     * copied into another within this class.
     */
    private String personId;//'人员id',
    private String passPeriod;//'通行期限',
    private String matchFlag;//'身份绑定类型',
    private String cwrIskeypsn;//'是否关键人员',
    private String isTrans;
    private String fromDeviceId;//'添加的设备id'
    private String isTraining;//'是否接受安全培训'
    private String isVerifyed;//'是否审核通过'
    private String syncPersonId;//'同步时设备返回的人员id'
    /**
     * Kept as a string, so any numeric comparison must parse it first, and a non-numeric value is
     * stored without complaint.
     */
    private String safeEducationScore;//'安全教育考试分数'
    private String pushErrorMessage;//'推送失败原因'
    private String isDefaultProject;//是否为默认项目的人员
    /**
     * auditStatus, auditRemark, auditUserId and auditTime describe one audit step but are set one
     * at a time, so a partial update can leave them out of step with each other.
     */
    private String auditStatus;
    private String auditRemark;
    private String auditUserId;
    private String auditTime;
    /**
     * The object enforces no read-only state, so setting this field does not stop later setters
     * from changing any other field.
     */
    private String isSealed;//是否封存

    /**
     * Every field, including projectName declared further down, has exactly one getter and one
     * setter with no side effects; their order in the class carries no meaning.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobNameId() {
        return jobNameId;
    }

    public void setJobNameId(String jobNameId) {
        this.jobNameId = jobNameId;
    }

    public String getJobTypenameId() {
        return jobTypenameId;
    }

    public void setJobTypenameId(String jobTypenameId) {
        this.jobTypenameId = jobTypenameId;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getFacephoto() {
        return facephoto;
    }

    public void setFacephoto(String facephoto) {
        this.facephoto = facephoto;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getJobTypename() {
        return jobTypename;
    }

    public void setJobTypename(String jobTypename) {
        this.jobTypename = jobTypename;
    }

    public String getJobName() {
        return jobName;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it is an ordinary field
     * that likewise starts as null.
     */
    private String projectName;

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getEmpCompantId() {
        return empCompantId;
    }

    public void setEmpCompantId(String empCompantId) {
        this.empCompantId = empCompantId;
    }


    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPassPeriod() {
        return passPeriod;
    }

    public void setPassPeriod(String passPeriod) {
        this.passPeriod = passPeriod;
    }

    public String getMatchFlag() {
        return matchFlag;
    }

    public void setMatchFlag(String matchFlag) {
        this.matchFlag = matchFlag;
    }

    public String getEmpWorkType() {
        return empWorkType;
    }

    public void setEmpWorkType(String empWorkType) {
        this.empWorkType = empWorkType;
    }

    public String getWorkTypenameId() {
        return workTypenameId;
    }

    public void setWorkTypenameId(String workTypenameId) {
        this.workTypenameId = workTypenameId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getEmpCategoryId() {
        return empCategoryId;
    }

    public void setEmpCategoryId(String empCategoryId) {
        this.empCategoryId = empCategoryId;
    }

    public String getCwrIskeypsn() {
        return cwrIskeypsn;
    }

    public void setCwrIskeypsn(String cwrIskeypsn) {
        this.cwrIskeypsn = cwrIskeypsn;
    }

    public String getEmpDept() {
        return empDept;
    }

    public void setEmpDept(String empDept) {
        this.empDept = empDept;
    }

    public String getContractSignTime() {
        return contractSignTime;
    }

    public void setContractSignTime(String contractSignTime) {
        this.contractSignTime = contractSignTime;
    }

    public String getHasSafeEducationCard() {
        return hasSafeEducationCard;
    }

    public void setHasSafeEducationCard(String hasSafeEducationCard) {
        this.hasSafeEducationCard = hasSafeEducationCard;
    }

    public String getHasSafeEducationCardTime() {
        return hasSafeEducationCardTime;
    }

    public void setHasSafeEducationCardTime(String hasSafeEducationCardTime) {
        this.hasSafeEducationCardTime = hasSafeEducationCardTime;
    }

    public String getSafeEducationScore() {
        return safeEducationScore;
    }

    public void setSafeEducationScore(String safeEducationScore) {
        this.safeEducationScore = safeEducationScore;
    }

    public String getHasInsurance() {
        return hasInsurance;
    }

    public void setHasInsurance(String hasInsurance) {
        this.hasInsurance = hasInsurance;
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

    public String getJobDept() {
        return jobDept;
    }

    public void setJobDept(String jobDept) {
        this.jobDept = jobDept;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getLeavePicture() {
        return leavePicture;
    }

    public void setLeavePicture(String leavePicture) {
        this.leavePicture = leavePicture;
    }

    public String getLeaveAttach() {
        return leaveAttach;
    }

    public void setLeaveAttach(String leaveAttach) {
        this.leaveAttach = leaveAttach;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public String getIsVerifyed() {
        return isVerifyed;
    }

    public void setIsVerifyed(String isVerifyed) {
        this.isVerifyed = isVerifyed;
    }

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getIsDefaultProject() {
        return isDefaultProject;
    }

    public void setIsDefaultProject(String isDefaultProject) {
        this.isDefaultProject = isDefaultProject;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getPushErrorMessage() {
        return pushErrorMessage;
    }

    public void setPushErrorMessage(String pushErrorMessage) {
        this.pushErrorMessage = pushErrorMessage;
    }

    public String getSyncPersonId() {
        return syncPersonId;
    }

    public void setSyncPersonId(String syncPersonId) {
        this.syncPersonId = syncPersonId;
    }

    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }

    public String getFromDeviceId() {
        return fromDeviceId;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
