/*
 * Holds one check record as a flat set of public fields: region, procedure, batch and inspector
 * identifiers, check times and status flags. Every field is a String except the two int counters
 * batchTimes and checkTimes. Some fields also have getter and setter pairs, but since every field
 * is public, callers may read and write either way with the same effect, and the accessors add no
 * checks or conversion.
 */
package com.ellelor.dems.model.bean.accept;

public class CheckRecord {
    public String regionId;
    public String isSealed;
    public String regionType;
    public String constructionInspectorChecked;
    public String tenantId;
    public String teamInspector;
    public String constructionInspector;
    /**
     * batchTimes and checkTimes are primitive ints, so a record that never sets them reads 0
     * rather than null.
     */
    public int batchTimes;
    public String projectPeriodId;
    public String procedureId;

    public String regionName;

    /**
     * Accessor pairs exist only for accepter, batchStatusId, regionName, teamInspectorCheckTime
     * and procedureName; the remaining fields are reached directly.
     */
    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public String accepter;

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
    }

    public String batchStatusId;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }


    public String getTeamInspectorCheckTime() {
        return teamInspectorCheckTime;
    }

    public void setTeamInspectorCheckTime(String teamInspectorCheckTime) {
        this.teamInspectorCheckTime = teamInspectorCheckTime;
    }

    public String teamInspectorCheckTime;
    public String regionNameTree;
    public String updateUserId;
    public String statementId;
    public String updateTime;
    public String teamInspectorChecked;

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String procedureName;
    public int checkTimes;
    public String regionIdTree;
    public String id;
    public String teamInspectorId;
    public String constructionInspectorId;


}
