/*
 * Holds the details of one dust-monitoring instrument as eleven string fields, each with a getter
 * and setter. There is no logic, default value or check, so any field left unset reads as null.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 扬尘仪表详细信息
 */
public class DustInfo {
    private String id;
    /**
     * Kept separate from instalAddress below. The two are set independently, and nothing here
     * keeps them the same.
     */
    private String devSite;//安装地址
    /**
     * projectName and projectId are likewise separate fields, so changing one does not update the
     * other.
     */
    private String projectName;//所属项目
    private String mn;//mn号
    private String devName;//仪表名称
    /**
     * The image address is stored as given; nothing here checks that it is a valid path or URL.
     */
    private String deviceImg;//仪表图片地址
    private String instalAddress;//仪表安装地址
    private String instalCompany;//安装单位
    private String remark;//备注信息
    private String projectId;//项目ID
    /**
     * The rules are kept as one free-text string, with no parsing or structure applied here.
     */
    private String deviceRules;//安装规则

    public String getDevSite() {
        return devSite;
    }

    public void setDevSite(String devSite) {
        this.devSite = devSite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public String getMn() {
        return mn;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevName() {
        return devName;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public void setInstalAddress(String instalAddress) {
        this.instalAddress = instalAddress;
    }

    public String getInstalAddress() {
        return instalAddress;
    }

    public void setInstalCompany(String instalCompany) {
        this.instalCompany = instalCompany;
    }

    public String getInstalCompany() {
        return instalCompany;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setDeviceRules(String deviceRules) {
        this.deviceRules = deviceRules;
    }

    public String getDeviceRules() {
        return deviceRules;
    }
}
