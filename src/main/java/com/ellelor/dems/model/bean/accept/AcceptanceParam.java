/*
 * Mutable bean carrying one acceptance submission: identifiers for type, batch, project period,
 * region, inspector role, parties and procedure, a remark, result and score strings, an eligible
 * rate, nfy, and three lists of attachment, dominant-item and general-item parameter objects.
 * Accessors only read or write fields, with no checks. AcceptanceParams wraps one instance under
 * the name params.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

public class AcceptanceParam {

    /**
     * Every String field starts null; nothing here fills in defaults, so a consumer sees null for
     * any value left unset.
     */
    private String acceptanceType;
    /**
     * An int defaulting to 0, matching AcceptRecordInfo and BatchInfo but not the String batchNo
     * of AcceptPostInfo.
     */
    private int batchNo;
    private String projectPeriodId;
    private String regionType;
    private String regionId;
    private String inspectorRole;
    private String remark;
    private String id;
    private String supervisorCompanyId;
    private String contractingProId;
    private String constructionTeamId;
    private String procedureId;
    /**
     * Two of the list fields carry an acceptance prefix (acceptanceDominantItem,
     * acceptanceGeneralItem) where AcceptRecordInfo uses dominantItem and generalItem, and their
     * elements are the Param types, so lists read from a record cannot be assigned here directly.
     */
    private List<AcceptanceAttachParam> acceptanceAttach;
    private List<DominantItemParam> acceptanceDominantItem;
    private List<GeneralItemParam> acceptanceGeneralItem;
    private String totalCheckResult;
    /**
     * totalCheckScore and generalItemCheckScore are Strings here though AcceptRecordInfo stores
     * the matching scores as floats; a float 85.5 converted with String.valueOf becomes "85.5",
     * and nothing in this class checks that the text is numeric.
     */
    private String totalCheckScore;
    private String dominantItemCheckResult;
    private String generalItemCheckResult;
    private String generalItemCheckScore;
    /**
     * Kept as text with no range or format check.
     */
    private String eligibleRate;
    /**
     * nfy has its getter and setter placed ahead of the others but behaves like every other String
     * field.
     */
    private String nfy;
    public String getNfy() {
        return nfy;
    }

    public void setNfy(String nfy) {
        this.nfy = nfy;
    }
    public String getAcceptanceType() {
        return acceptanceType;
    }

    public void setAcceptanceType(String acceptanceType) {
        this.acceptanceType = acceptanceType;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(String inspectorRole) {
        this.inspectorRole = inspectorRole;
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

    public String getDominantItemCheckResult() {
        return dominantItemCheckResult;
    }

    public void setDominantItemCheckResult(String dominantItemCheckResult) {
        this.dominantItemCheckResult = dominantItemCheckResult;
    }

    public String getGeneralItemCheckResult() {
        return generalItemCheckResult;
    }

    public void setGeneralItemCheckResult(String generalItemCheckResult) {
        this.generalItemCheckResult = generalItemCheckResult;
    }

    public String getGeneralItemCheckScore() {
        return generalItemCheckScore;
    }

    public void setGeneralItemCheckScore(String generalItemCheckScore) {
        this.generalItemCheckScore = generalItemCheckScore;
    }

    public String getTotalCheckResult() {
        return totalCheckResult;
    }

    public void setTotalCheckResult(String totalCheckResult) {
        this.totalCheckResult = totalCheckResult;
    }

    public String getTotalCheckScore() {
        return totalCheckScore;
    }

    public void setTotalCheckScore(String totalCheckScore) {
        this.totalCheckScore = totalCheckScore;
    }

    public String getEligibleRate() {
        return eligibleRate;
    }

    public void setEligibleRate(String eligibleRate) {
        this.eligibleRate = eligibleRate;
    }

    /**
     * The three list setters store the caller's reference, so edits to that list after setting
     * still change what this bean holds.
     */
    public void setAcceptanceAttach(List<AcceptanceAttachParam> acceptanceAttach) {
        this.acceptanceAttach = acceptanceAttach;
    }

    public void setAcceptanceDominantItem(List<DominantItemParam> acceptanceDominantItem) {
        this.acceptanceDominantItem = acceptanceDominantItem;
    }

    public void setAcceptanceGeneralItem(List<GeneralItemParam> acceptanceGeneralItem) {
        this.acceptanceGeneralItem = acceptanceGeneralItem;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The list getters return the stored references, or null when the matching setter was never
     * called.
     */
    public List<AcceptanceAttachParam> getAcceptanceAttach() {
        return acceptanceAttach;
    }

    public List<DominantItemParam> getAcceptanceDominantItem() {
        return acceptanceDominantItem;
    }

    public List<GeneralItemParam> getAcceptanceGeneralItem() {
        return acceptanceGeneralItem;
    }
}
