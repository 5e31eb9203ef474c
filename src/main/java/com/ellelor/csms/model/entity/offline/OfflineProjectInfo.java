/*
 * Holds one project that can be downloaded offline, with its id, name and list of downloadable
 * periods.
 */
package com.ellelor.csms.model.entity.offline;

import java.util.List;

/**
 * 可离线下载的项目及其分期。
 */
public class OfflineProjectInfo {

    private String id;
    private String projectName;
    /**
     * getList returns the stored list itself, and a null list means no periods were set.
     */
    private List<OfflinePeriodInfo> list;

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

    public List<OfflinePeriodInfo> getList() {
        return list;
    }

    public void setList(List<OfflinePeriodInfo> list) {
        this.list = list;
    }
}
