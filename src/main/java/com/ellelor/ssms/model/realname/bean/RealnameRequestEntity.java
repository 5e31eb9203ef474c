/*
 * Collects query filters, paging size and training-record inputs for real-name requests in one
 * mutable holder that only stores and returns values. The first group of filters, up to
 * deviceNames, starts as empty strings and pageSize starts at 20. Everything declared after that,
 * including the lists, starts as null, so a reader of an unset value gets "" for early filters and
 * null for later ones. No method parses, validates or cross-checks fields.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

public class RealnameRequestEntity {
    /**
     * These filters default to "" rather than null, so unset ones should be tested for emptiness;
     * a setter can still store null into them.
     */
    private String projectId = "";
    /**
     * The time bounds are plain strings with no format or ordering check, so an end time before
     * the start time is kept as given.
     */
    private String startTime = "";
    private String endTime = "";
    private String empName = "";
    private String workTypenameId = "";//工种
    private String jobNameId = "";//现岗位
    private String teamName = "";//班组名称

    /**
     * Pay bounds come in min/max text pairs; nothing here parses them or checks that a minimum is
     * not above its maximum, e.g. min "500" with max "100" is stored as is.
     */
    private String payGrossMin = "";//应发金额
    private String payGrossMax = "";
    private String payNetMin = "";//实发金额
    private String payNetMax = "";
    /**
     * deviceNames is a single string separate from the devices list below, and setting one does
     * not fill or clear the other.
     */
    private String deviceNames = "";//设备
    /**
     * Defaults to 20 when setPageSize is never called; the setter accepts any int, including zero
     * or negative values, unchanged.
     */
    private int pageSize = 20;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Unlike the filters above, temperature and the fields declared after it have no initializer
     * and start as null.
     */
    private String temperature;
    private String isSynchro;

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getEduOrganization() {
        return eduOrganization;
    }

    public void setEduOrganization(String eduOrganization) {
        this.eduOrganization = eduOrganization;
    }

    /**
     * These training fields and projectPersonIdList match those in RequestSafetyEduInfo by name
     * and type, but the classes share no type, so moving data between them is done field by field.
     */
    private String eduOrganization;
    private String eduTeacher;
    private String eduAddr;
    private String eduClasshour;
    private String eduContent;
    private String trainingType;
    private String eduTime;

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
     * The list setters keep the caller's reference, so later changes to that list show through the
     * getter, and an unset list reads as null, not empty.
     */
    private List<String> projectPersonIdList;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getPersons() {
        return persons;
    }

    public void setPersons(List<String> persons) {
        this.persons = persons;
    }

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    /**
     * persons, devices and projectPersonIdList are independent lists; none is checked against
     * another or against deviceNames.
     */
    private List<String> persons;
    private List<String> devices;

    public String getDeviceNames() {
        return deviceNames;
    }

    public void setDeviceNames(String deviceNames) {
        this.deviceNames = deviceNames;
    }

    public String getPayGrossMin() {
        return payGrossMin;
    }

    public void setPayGrossMin(String payGrossMin) {
        this.payGrossMin = payGrossMin;
    }

    public String getPayGrossMax() {
        return payGrossMax;
    }

    public void setPayGrossMax(String payGrossMax) {
        this.payGrossMax = payGrossMax;
    }

    public String getPayNetMin() {
        return payNetMin;
    }

    public void setPayNetMin(String payNetMin) {
        this.payNetMin = payNetMin;
    }

    public String getPayNetMax() {
        return payNetMax;
    }

    public void setPayNetMax(String payNetMax) {
        this.payNetMax = payNetMax;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getWorkTypenameId() {
        return workTypenameId;
    }

    public void setWorkTypenameId(String workTypenameId) {
        this.workTypenameId = workTypenameId;
    }

    public String getJobNameId() {
        return jobNameId;
    }

    public void setJobNameId(String jobNameId) {
        this.jobNameId = jobNameId;
    }
}
