/*
 * Holds one node of a tree whose children are further RealNameHomeInfo objects kept in list, so a
 * whole tree nests through that one field. Every other field is a plain String or list of strings
 * with no parsing, so the class carries values from caller to caller and leaves their meaning to
 * them.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

/**
 * 实名制树的一个节点（项目、分期、单位、班组、考勤机等），list 为下级节点。
 */
public class RealNameHomeInfo {

    private String id;
    private String comId;
    /**
     * parentId is a separate string from the nesting in list; nothing in the class ties the two
     * together, so a child's parentId need not match the node that holds it.
     */
    private String parentId;
    private String projectId;
    private String name;
    private String periodName;
    private String companyName;
    private String organizationName;
    private String teamName;
    private String deviceName;
    /**
     * deviceStatus and projectStatus are free strings; no set of allowed values is enforced here.
     */
    private String deviceStatus;
    private String location;
    private String photoPath;
    private String projectStatus;
    /**
     * Both build times are plain strings; the class does no date parsing and no ordering check
     * between start and complete.
     */
    private String startBuildTime;
    private String completeBuildTime;
    /**
     * userNumber is a String, not a number, so it is kept as given and any arithmetic needs
     * parsing by the caller.
     */
    private String userNumber;
    /**
     * ids is a list of strings separate from list; it is stored by reference and starts null.
     */
    private List<String> ids;
    /**
     * Self-referential child list; it is null until set, so code walking the tree must treat both
     * null and empty as a leaf. The setter keeps the passed reference rather than a copy.
     */
    private List<RealNameHomeInfo> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getStartBuildTime() {
        return startBuildTime;
    }

    public void setStartBuildTime(String startBuildTime) {
        this.startBuildTime = startBuildTime;
    }

    public String getCompleteBuildTime() {
        return completeBuildTime;
    }

    public void setCompleteBuildTime(String completeBuildTime) {
        this.completeBuildTime = completeBuildTime;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public List<RealNameHomeInfo> getList() {
        return list;
    }

    public void setList(List<RealNameHomeInfo> list) {
        this.list = list;
    }
}
