/*
 * Holds one acceptance note for a procedure in a region: project period, construction team, region
 * names and ids with their tree strings, procedure, company and contract ids, check results and
 * times for a construction inspector and a team inspector, two counters, a status, and two nested
 * lists of batches and batch statuses. Accessors only read or assign fields, with no checks or
 * copying, so callers share the list instances they pass in. Primitive fields start at zero and
 * all others at null until set.
 */
package com.ellelor.dems.model.bean.offline.parse;

import java.util.List;

public class AcceptanceNote {

    /**
     * The field and both accessors are spelled perjectPeriodId, so any mapping by property name
     * has to use exactly that form.
     */
    private String perjectPeriodId;
    /**
     * The team is kept both as this id and as a name in constructionTeam; nothing links the two.
     */
    private String constructionTeamId;
    private String constructionTeam;
    private String regionType;
    private String regionId;
    /**
     * Region trees are single strings; any separator or ordering inside them is not defined here.
     */
    private String regionNameTree;
    /**
     * Spelled regioinIdTree in the field and its accessors alike, so name-based mapping has to use
     * that form.
     */
    private String regioinIdTree;
    private String procedureId;
    private String procedureName;
    private String id;
    private String regionName;
    private String supervisorCompanyId;
    private String contractingProId;
    /**
     * The check date is a double while updateTime is a String, so times in this note come in two
     * different forms.
     */
    private double constructionInspectorCheckDate;
    /**
     * A float that starts at 0.0, so a result that was never set cannot be told apart from a
     * stored zero.
     */
    private float constructionInspectorCheckResult;
    /**
     * A double, matching constructionInspectorCheckDate rather than updateTime.
     */
    private double teamInspectorCheckTime;
    /**
     * Stored as a String, unlike the double updateTime used in AcceptanceBatch and the other beans
     * in this package.
     */
    private String updateTime;
    /**
     * Both counters are ints defaulting to 0; nothing here ties batchTimes to the size of the
     * acceptanceBatch list.
     */
    private int batchTimes;
    private int checkTimes;
    private String projectName;
    private String statementId;
    private String constructionInspector;
    /**
     * The checked markers are strings rather than booleans, so any text is stored and no parsing
     * happens here.
     */
    private String constructionInspectorChecked;
    private String teamInspector;
    private String teamInspectorChecked;
    /**
     * A single status string for the whole note, separate from the per-batch statuses held in the
     * two lists below.
     */
    private String batchStatus;
    /**
     * The list is stored by reference, so changes a caller makes after setting it show through the
     * getter; it may be null.
     */
    private List<AcceptanceBatch> acceptanceBatch;
    /**
     * A separate element type from AcceptanceBatch; the two lists are independent and are not kept
     * to the same length here.
     */
    private List<ProcedureBatchStatus> procedureBatchStatus;

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public List<AcceptanceBatch> getAcceptanceBatch() {
        return acceptanceBatch;
    }

    /**
     * Replaces the whole list reference; it neither merges with nor copies the previous list.
     */
    public void setAcceptanceBatch(List<AcceptanceBatch> acceptanceBatch) {
        this.acceptanceBatch = acceptanceBatch;
    }

    public List<ProcedureBatchStatus> getProcedureBatchStatus() {
        return procedureBatchStatus;
    }

    public void setProcedureBatchStatus(List<ProcedureBatchStatus> procedureBatchStatus) {
        this.procedureBatchStatus = procedureBatchStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupervisorCompanyId() {
        return supervisorCompanyId;
    }

    public void setSupervisorCompanyId(String supervisorCompanyId) {
        this.supervisorCompanyId = supervisorCompanyId;
    }

    public String getContractingProId() {
        return contractingProId;
    }

    public void setContractingProId(String contractingProId) {
        this.contractingProId = contractingProId;
    }

    public String getConstructionTeamId() {
        return constructionTeamId;
    }

    public void setConstructionTeamId(String constructionTeamId) {
        this.constructionTeamId = constructionTeamId;
    }

    public String getConstructionTeam() {
        return constructionTeam;
    }

    public void setConstructionTeam(String constructionTeam) {
        this.constructionTeam = constructionTeam;
    }

    public String getPerjectPeriodId() {
        return perjectPeriodId;
    }

    public void setPerjectPeriodId(String perjectPeriodId) {
        this.perjectPeriodId = perjectPeriodId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public String getRegioinIdTree() {
        return regioinIdTree;
    }

    public void setRegioinIdTree(String regioinIdTree) {
        this.regioinIdTree = regioinIdTree;
    }

    public String getRegionNameTree() {
        return regionNameTree;
    }

    public void setRegionNameTree(String regionNameTree) {
        this.regionNameTree = regionNameTree;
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

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public int getBatchTimes() {
        return batchTimes;
    }

    public void setBatchTimes(int batchTimes) {
        this.batchTimes = batchTimes;
    }

    public int getCheckTimes() {
        return checkTimes;
    }

    public void setCheckTimes(int checkTimes) {
        this.checkTimes = checkTimes;
    }

    public String getConstructionInspector() {
        return constructionInspector;
    }

    public void setConstructionInspector(String constructionInspector) {
        this.constructionInspector = constructionInspector;
    }

    public String getConstructionInspectorChecked() {
        return constructionInspectorChecked;
    }

    public void setConstructionInspectorChecked(String constructionInspectorChecked) {
        this.constructionInspectorChecked = constructionInspectorChecked;
    }

    public float getConstructionInspectorCheckResult() {
        return constructionInspectorCheckResult;
    }

    public void setConstructionInspectorCheckResult(float constructionInspectorCheckResult) {
        this.constructionInspectorCheckResult = constructionInspectorCheckResult;
    }

    public double getConstructionInspectorCheckDate() {
        return constructionInspectorCheckDate;
    }

    public void setConstructionInspectorCheckDate(double constructionInspectorCheckDate) {
        this.constructionInspectorCheckDate = constructionInspectorCheckDate;
    }

    public String getTeamInspector() {
        return teamInspector;
    }

    public void setTeamInspector(String teamInspector) {
        this.teamInspector = teamInspector;
    }

    public String getTeamInspectorChecked() {
        return teamInspectorChecked;
    }

    public void setTeamInspectorChecked(String teamInspectorChecked) {
        this.teamInspectorChecked = teamInspectorChecked;
    }

    public double getTeamInspectorCheckTime() {
        return teamInspectorCheckTime;
    }

    public void setTeamInspectorCheckTime(double teamInspectorCheckTime) {
        this.teamInspectorCheckTime = teamInspectorCheckTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
