/*
 * Pairs a project name with the list of device types on that project; typeList stays null until
 * setTypeList is called, so readers must guard against null.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

/**
 * 项目设备情况
 */
public class ProjectSituationEntity {
    private String projectName;
    private List<DeviceTypeEntity> typeList;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<DeviceTypeEntity> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<DeviceTypeEntity> typeList) {
        this.typeList = typeList;
    }
}
