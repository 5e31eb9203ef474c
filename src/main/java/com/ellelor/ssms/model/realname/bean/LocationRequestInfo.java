/*
 * Groups a project id and an area type with a list of LocationEntity points, so one request
 * carries a whole set of points. The list is stored by reference, and each point also carries its
 * own projectId, which this class does not keep in step with its own.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

/**
 * 保存电子围栏的请求。
 */
public class LocationRequestInfo {

    private String projectId;
    private String areaType;
    private List<LocationEntity> list;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public List<LocationEntity> getList() {
        return list;
    }

    public void setList(List<LocationEntity> list) {
        this.list = list;
    }
}
