/*
 * Carries the fields of one submission as ten plain string properties, each with a getter and
 * setter and no checks, so any field left unset stays null. Region, procedure and the two
 * inspector roles each come as an id paired with a display name. Callers must set both halves of a
 * pair themselves, since nothing keeps them in step.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 班组长巡查提交内容
 */
public class InpsectPostInfo {
    /**
     * The period is held by id alone; no period name is kept alongside it.
     */
    private String projectPeriodId;
    private String regionId;
    private String regionName;
    /**
     * regionType is a free string; no set of allowed values is enforced here.
     */
    private String regionType;
    private String procedureId;
    private String procedureName;
    /**
     * Each inspector role keeps its name and its id as two separate fields; setting one does not
     * touch the other.
     */
    private String constructionInspector;
    private String constructionInspectorId;
    private String teamInspector;
    private String teamInspectorId;

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getConstructionInspector() {
        return constructionInspector;
    }

    public void setConstructionInspector(String constructionInspector) {
        this.constructionInspector = constructionInspector;
    }

    public String getConstructionInspectorId() {
        return constructionInspectorId;
    }

    public void setConstructionInspectorId(String constructionInspectorId) {
        this.constructionInspectorId = constructionInspectorId;
    }

    public String getTeamInspector() {
        return teamInspector;
    }

    public void setTeamInspector(String teamInspector) {
        this.teamInspector = teamInspector;
    }

    public String getTeamInspectorId() {
        return teamInspectorId;
    }

    public void setTeamInspectorId(String teamInspectorId) {
        this.teamInspectorId = teamInspectorId;
    }
}
