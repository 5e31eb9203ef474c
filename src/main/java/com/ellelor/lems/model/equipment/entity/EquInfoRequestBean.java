/*
 * Mutable bean with 34 String fields, a String array and four lists, all behind plain getters and
 * setters, with no validation or conversion. Only attachList starts non-null, as an empty list;
 * every other field is null until set. The lists and the array are stored and returned by
 * reference, so a caller that changes them changes this object.
 */
package com.ellelor.lems.model.equipment.entity;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情，也用作设备、监控的提交和查询参数
 */
public class EquInfoRequestBean {
    /**
     * id and deviceId are separate fields; setting one never fills the other.
     */
    private String id;
    private String deviceId;
    private String projectId;
    /**
     * name and deviceName are likewise independent, and each is read back only through its own
     * accessor.
     */
    private String name;
    private String deviceName;
    private String deviceCode;
    /**
     * deviceTypeId and deviceTypeName are stored side by side; neither is derived from the other.
     */
    private String deviceTypeId;
    private String deviceTypeName;
    private String deviceModel;
    private String deviceManufacturer;
    /**
     * Times, periods and dates are plain Strings kept exactly as set; no format or ordering is
     * checked.
     */
    private String deviceProductionTime;
    private String deviceValidityPeriod;
    private String deviceFrom;
    private String deviceBelongTo;
    private String devicePropertyCompany;
    private String devicePropertyRecord;
    private String devicePropertyTime;
    /**
     * Load, height, scope and section heights are held as Strings, so they need parsing before any
     * arithmetic. Float.parseFloat throws on null or non-numeric text.
     */
    private String deviceLoadCapacity;
    private String deviceHeight;
    private String deviceMaxScope;
    private String baseSectionHeight;
    private String standardSectionHeight;
    private String deviceStatus;
    /**
     * hasTrouble is a String that is not linked to troubleBeginTime; each one changes only through
     * its own setter.
     */
    private String hasTrouble;
    private String troubleBeginTime;
    /**
     * The four monitor fields sit on the same bean as the device fields, so one object can carry
     * either group; fields that are never set stay null.
     */
    private String monitorAddr;
    private String monitorSeriesNumber;
    private String monitorStatus;
    private String monitorVerifyCode;
    private String remark;
    private String warnType;
    /**
     * sTime and eTime are separate Strings, and nothing here checks that one comes before the
     * other.
     */
    private String sTime;
    private String eTime;
    /**
     * flag is a free String with no fixed set of values enforced here.
     */
    private String flag;
    /**
     * The array is stored and returned as the same instance.
     */
    private String[] persons;
    /**
     * Initialised to an empty list so getAttachList is non-null on a fresh object;
     * setAttachList(null) undoes that.
     */
    private List<AttachEntity> attachList = new ArrayList<>();
    /**
     * These three lists start as null, so readers must null-check them before iterating.
     */
    private List<PersonInfoEntity> bindPersonList;
    private List<UseRecordEntity> recordList;
    private List<TowerLiftInfo> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceProductionTime() {
        return deviceProductionTime;
    }

    public void setDeviceProductionTime(String deviceProductionTime) {
        this.deviceProductionTime = deviceProductionTime;
    }

    public String getDeviceValidityPeriod() {
        return deviceValidityPeriod;
    }

    public void setDeviceValidityPeriod(String deviceValidityPeriod) {
        this.deviceValidityPeriod = deviceValidityPeriod;
    }

    public String getDeviceFrom() {
        return deviceFrom;
    }

    public void setDeviceFrom(String deviceFrom) {
        this.deviceFrom = deviceFrom;
    }

    public String getDeviceBelongTo() {
        return deviceBelongTo;
    }

    public void setDeviceBelongTo(String deviceBelongTo) {
        this.deviceBelongTo = deviceBelongTo;
    }

    public String getDevicePropertyCompany() {
        return devicePropertyCompany;
    }

    public void setDevicePropertyCompany(String devicePropertyCompany) {
        this.devicePropertyCompany = devicePropertyCompany;
    }

    public String getDevicePropertyRecord() {
        return devicePropertyRecord;
    }

    public void setDevicePropertyRecord(String devicePropertyRecord) {
        this.devicePropertyRecord = devicePropertyRecord;
    }

    public String getDevicePropertyTime() {
        return devicePropertyTime;
    }

    public void setDevicePropertyTime(String devicePropertyTime) {
        this.devicePropertyTime = devicePropertyTime;
    }

    public String getDeviceLoadCapacity() {
        return deviceLoadCapacity;
    }

    public void setDeviceLoadCapacity(String deviceLoadCapacity) {
        this.deviceLoadCapacity = deviceLoadCapacity;
    }

    public String getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(String deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public String getDeviceMaxScope() {
        return deviceMaxScope;
    }

    public void setDeviceMaxScope(String deviceMaxScope) {
        this.deviceMaxScope = deviceMaxScope;
    }

    public String getBaseSectionHeight() {
        return baseSectionHeight;
    }

    public void setBaseSectionHeight(String baseSectionHeight) {
        this.baseSectionHeight = baseSectionHeight;
    }

    public String getStandardSectionHeight() {
        return standardSectionHeight;
    }

    public void setStandardSectionHeight(String standardSectionHeight) {
        this.standardSectionHeight = standardSectionHeight;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getHasTrouble() {
        return hasTrouble;
    }

    public void setHasTrouble(String hasTrouble) {
        this.hasTrouble = hasTrouble;
    }

    public String getTroubleBeginTime() {
        return troubleBeginTime;
    }

    public void setTroubleBeginTime(String troubleBeginTime) {
        this.troubleBeginTime = troubleBeginTime;
    }

    public String getMonitorAddr() {
        return monitorAddr;
    }

    public void setMonitorAddr(String monitorAddr) {
        this.monitorAddr = monitorAddr;
    }

    public String getMonitorSeriesNumber() {
        return monitorSeriesNumber;
    }

    public void setMonitorSeriesNumber(String monitorSeriesNumber) {
        this.monitorSeriesNumber = monitorSeriesNumber;
    }

    public String getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(String monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public String getMonitorVerifyCode() {
        return monitorVerifyCode;
    }

    public void setMonitorVerifyCode(String monitorVerifyCode) {
        this.monitorVerifyCode = monitorVerifyCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    /**
     * The accessors are spelled getsTime and setsTime, with a lower-case letter after get and set,
     * and callers must use these exact names.
     */
    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    /**
     * The same spelling pattern applies here: geteTime and seteTime.
     */
    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this bean.
     */
    public String[] getPersons() {
        return persons;
    }

    /**
     * Keeps the caller's array without copying, so later changes the caller makes show up here.
     */
    public void setPersons(String[] persons) {
        this.persons = persons;
    }

    /**
     * Returns the live list; adding to it adds to this bean.
     */
    public List<AttachEntity> getAttachList() {
        return attachList;
    }

    /**
     * Replaces the list reference; passing null makes getAttachList return null.
     */
    public void setAttachList(List<AttachEntity> attachList) {
        this.attachList = attachList;
    }

    public List<PersonInfoEntity> getBindPersonList() {
        return bindPersonList;
    }

    public void setBindPersonList(List<PersonInfoEntity> bindPersonList) {
        this.bindPersonList = bindPersonList;
    }

    public List<UseRecordEntity> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<UseRecordEntity> recordList) {
        this.recordList = recordList;
    }

    /**
     * The generically named list holds TowerLiftInfo elements and is separate from recordList and
     * attachList.
     */
    public List<TowerLiftInfo> getList() {
        return list;
    }

    /**
     * Stores the reference as given, without a copy.
     */
    public void setList(List<TowerLiftInfo> list) {
        this.list = list;
    }
}
