/*
 * Stores the description of one project: codes, type, period, manager and contractor ids with
 * their names, build dates, location, area, totals, status flags, audit fields and a list of
 * photos. Every value except photos is a String. The class only stores and returns what it is
 * given, with no parsing, validation or derived fields, so null and any text are accepted.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

public class ProjectInfo {
    private String projectCode   ;
    private String projectType   ;
    private String projectPeriod ;
    private String constructionId  ;
    /**
     * idTree and nameTree are set independently, and nothing here checks that they agree with each
     * other.
     */
    private String idTree        ;
    private String nameTree      ;
    /**
     * projectManagerId and managerName, generalContractId and generalContractName, and periodCode
     * and periodName are each filled separately. Changing an id does not update its name.
     */
    private String projectManagerId     ;
    private String managerName   ;
    private String generalContractId    ;
    private String generalContractName  ;
    private String periodCode    ;
    private String periodName    ;
    private String floorUnit     ;
    private String roomUnit      ;
    /**
     * No check keeps completeBuildTime after startBuildTime and no date format is enforced, so any
     * text is accepted.
     */
    private String startBuildTime   ;
    private String completeBuildTime;
    private String location      ;
    private String buildingUnit  ;
    /**
     * totalArea and the total fields below are strings, so summing or comparing them needs a
     * conversion first. A value such as "12.5" is kept as text, and a non-numeric value is
     * accepted without error.
     */
    private String totalArea     ;
    private String isSealed;
    private String engineeringEngineer;
    private String costEngineer;
    private String comId      ;
    private String totalWages ;
    private String totalBuildings;
    private String totalCompany ;
    private String totalContract;
    private String totalPerson  ;
    private String totalTraining;
    /**
     * projectStatus and projectPayoffStatus are free text. No method limits them to a set of
     * values or changes one when the other changes.
     */
    private String projectStatus;
    private String projectPayoffStatus;
    private String isSynchro    ;
    /**
     * updateTime and updateUserId are never set automatically, because setting another field does
     * not touch them. Callers must update them when they change the record.
     */
    private String updateTime  ;
    private String updateUserId ;
    /**
     * tenantId is stored like any other field, and nothing here filters or checks it.
     */
    private String tenantId   ;
    /**
     * id and projectId are separate fields with separate setters, and neither is copied into the
     * other. Code must read the one its source filled.
     */
    private String id       ;
    private String remark         ;
    private String projectId  ;

    /**
     * photos starts null, not an empty list, so code that iterates it must check for null first.
     */
    private List<Photos> photos;

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getStartBuildTime() {
        return startBuildTime;
    }

    public void setStartBuildTime(String startBuildTime) {
        this.startBuildTime = startBuildTime;
    }

    public String getEngineeringEngineer() {
        return engineeringEngineer;
    }

    public void setEngineeringEngineer(String engineeringEngineer) {
        this.engineeringEngineer = engineeringEngineer;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProjectPeriod() {
        return projectPeriod;
    }

    public void setProjectPeriod(String projectPeriod) {
        this.projectPeriod = projectPeriod;
    }

    public String getConstructionId() {
        return constructionId;
    }

    public void setConstructionId(String constructionId) {
        this.constructionId = constructionId;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getGeneralContractId() {
        return generalContractId;
    }

    public void setGeneralContractId(String generalContractId) {
        this.generalContractId = generalContractId;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's photos.
     */
    public List<Photos> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list are
     * visible here.
     */
    public void setPhotos(List<Photos> photos) {
        this.photos = photos;
    }

    public String getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(String totalPerson) {
        this.totalPerson = totalPerson;
    }

    public String getRoomUnit() {
        return roomUnit;
    }

    public void setRoomUnit(String roomUnit) {
        this.roomUnit = roomUnit;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getGeneralContractName() {
        return generalContractName;
    }

    public void setGeneralContractName(String generalContractName) {
        this.generalContractName = generalContractName;
    }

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

    public String getTotalWages() {
        return totalWages;
    }

    public void setTotalWages(String totalWages) {
        this.totalWages = totalWages;
    }

    public String getTotalTraining() {
        return totalTraining;
    }

    public void setTotalTraining(String totalTraining) {
        this.totalTraining = totalTraining;
    }

    public String getFloorUnit() {
        return floorUnit;
    }

    public void setFloorUnit(String floorUnit) {
        this.floorUnit = floorUnit;
    }

    public String getProjectPayoffStatus() {
        return projectPayoffStatus;
    }

    public void setProjectPayoffStatus(String projectPayoffStatus) {
        this.projectPayoffStatus = projectPayoffStatus;
    }

    public String getCostEngineer() {
        return costEngineer;
    }

    public void setCostEngineer(String costEngineer) {
        this.costEngineer = costEngineer;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getTotalCompany() {
        return totalCompany;
    }

    public void setTotalCompany(String totalCompany) {
        this.totalCompany = totalCompany;
    }

    public String getBuildingUnit() {
        return buildingUnit;
    }

    public void setBuildingUnit(String buildingUnit) {
        this.buildingUnit = buildingUnit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public String getCompleteBuildTime() {
        return completeBuildTime;
    }

    public void setCompleteBuildTime(String completeBuildTime) {
        this.completeBuildTime = completeBuildTime;
    }

    public String getTotalBuildings() {
        return totalBuildings;
    }

    public void setTotalBuildings(String totalBuildings) {
        this.totalBuildings = totalBuildings;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getProjectManagerId() {
        return projectManagerId;
    }

    public void setProjectManagerId(String projectManagerId) {
        this.projectManagerId = projectManagerId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTotalContract() {
        return totalContract;
    }

    public void setTotalContract(String totalContract) {
        this.totalContract = totalContract;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }
}
