/*
 * Gathers the values for one inspection entry: a project period, the chosen region ids and their
 * type, and a procedure. It also holds an acceptance person and a team inspector, each as both a
 * name and an id, plus a check time, a remark and a second list of strings in addList. Every
 * setter stores exactly what it is given, and each list getter hands back that same list object
 * without copying it. No constructor is declared, so every field is null until set.
 */
package com.ellelor.csms.model.entity.Inspector;

import java.util.List;

public class PostInspectEntity {
    private String projectPeriodId;

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    /**
     * A List rather than a single id, so one instance can name several regions. An empty list and
     * a null list are both possible, and nothing here treats them differently.
     */
    private List<String> regionId;

    public void setRegionId(List<String> regionId) {
        this.regionId = regionId;
    }

    public List<String> getRegionId() {
        return regionId;
    }

    private String regionType;

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getRegionType() {
        return regionType;
    }

    /**
     * accepter and acceptancePersonId are separate fields with no link kept between them, as are
     * teamInspector and teamInspectorId. A caller that changes one of a pair has to set the other
     * as well to keep them matching.
     */
    private String accepter;
    private String acceptancePersonId;

    public void setAcceptancePersonId(String acceptancePersonId) {
        this.acceptancePersonId = acceptancePersonId;
    }

    public String getAcceptancePersonId() {
        return acceptancePersonId;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public String getAccepter() {
        return accepter;
    }

    private String procedureId;

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getProcedureId() {
        return procedureId;
    }

    private String procedureName;

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    private String teamInspector;

    public void setTeamInspector(String teamInspector) {
        this.teamInspector = teamInspector;
    }

    public String getTeamInspector() {
        return teamInspector;
    }

    private String teamInspectorId;

    public void setTeamInspectorId(String teamInspectorId) {
        this.teamInspectorId = teamInspectorId;
    }

    public String getTeamInspectorId() {
        return teamInspectorId;
    }

    public List<String> getAddList() {
        return addList;
    }

    public void setAddList(List<String> addList) {
        this.addList = addList;
    }

    /**
     * Set and read only through setAddList and getAddList. The reference given is kept, so
     * changing the caller's list afterwards changes what getAddList returns.
     */
    private List<String> addList;

    public String getSafetyCheckTime() {
        return safetyCheckTime;
    }

    public void setSafetyCheckTime(String safetyCheckTime) {
        this.safetyCheckTime = safetyCheckTime;
    }

    private String safetyCheckTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;


}
