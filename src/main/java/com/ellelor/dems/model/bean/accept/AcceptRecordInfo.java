/*
 * Mutable record of one checked batch: ids and names of the parties, procedure and region, batch
 * number and count, inspector names and check time, result strings and float scores, plus lists of
 * attachments, general items and dominant items. Each accessor only reads or writes its field,
 * with no validation or computed values. Lists are held by reference, so code that edits a list
 * obtained from a getter changes what this record holds.
 */
package com.ellelor.dems.model.bean.accept;

import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;

import java.util.List;

public class AcceptRecordInfo{
    /**
     * The element type comes from the com.ellelor.csms entity package, not from the dems accept
     * beans used by the other lists here.
     */
    private List<AcceptanceAttach> acceptanceAttach;
    private String accepter;
    private String acceptanceNoteId;
    /**
     * An int here, unlike the String batchNo in AcceptPostInfo; when left unset it reads as 0, not
     * null.
     */
    private int batchNo;
    private String contractingPro;
    private String contractingProId;
    private String supervisorCompany;
    private String constructionTeamId;
    private String supervisorName;
    /**
     * totalCheckResult, dominantItemCheckResult and generalItemCheckResult are free strings;
     * nothing in this class ties them to the scores or the item lists.
     */
    private String totalCheckResult;
    private String constructionTeam;
    private String regionName;
    /**
     * Kept apart from batchNo; both are ints that default to 0 when never set.
     */
    private int batchTimes;
    private String teamInspector;
    private String constructionInspector;
    private String procedureId;
    /**
     * GeneralItem and DominantItem differ from the GeneralItemInfo and DominantItemInfo used by
     * BatchInfo and from the GeneralItemParam and DominantItemParam used by AcceptanceParam, so
     * moving items between these beans means converting each element.
     */
    private List<GeneralItem> generalItem;
    private List<DominantItem> dominantItem;
    /**
     * A float here but a String in AcceptanceParam, so copying it across needs formatting, and
     * parsing on the way back.
     */
    private float totalCheckScore;
    private String remark;
    private String id;
    /**
     * Time kept as plain text; nothing here parses or checks its format.
     */
    private String teamInspectorCheckTime;
    private String dominantItemCheckResult;
    private String generalItemCheckResult;
    private String supervisorCompanyId;
    /**
     * Field and accessors are both spelled generalItemCheckSocre, while AcceptanceParam names it
     * generalItemCheckScore and types it as String, so code matching properties by name will not
     * pair the two.
     */
    private float generalItemCheckSocre;
    private String procedureName;


    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setAcceptanceAttach was never
     * called.
     */
    public List<AcceptanceAttach> getAcceptanceAttach() {
        return acceptanceAttach;
    }

    public void setAcceptanceAttach(List<AcceptanceAttach> acceptanceAttach) {
        this.acceptanceAttach = acceptanceAttach;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public String getAcceptanceNoteId() {
        return acceptanceNoteId;
    }

    public void setAcceptanceNoteId(String acceptanceNoteId) {
        this.acceptanceNoteId = acceptanceNoteId;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getContractingPro() {
        return contractingPro;
    }

    public void setContractingPro(String contractingPro) {
        this.contractingPro = contractingPro;
    }

    public String getSupervisorCompany() {
        return supervisorCompany;
    }

    public void setSupervisorCompany(String supervisorCompany) {
        this.supervisorCompany = supervisorCompany;
    }

    public String getTotalCheckResult() {
        return totalCheckResult;
    }

    public void setTotalCheckResult(String totalCheckResult) {
        this.totalCheckResult = totalCheckResult;
    }

    public String getConstructionTeam() {
        return constructionTeam;
    }

    public void setConstructionTeam(String constructionTeam) {
        this.constructionTeam = constructionTeam;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getBatchTimes() {
        return batchTimes;
    }

    public void setBatchTimes(int batchTimes) {
        this.batchTimes = batchTimes;
    }

    public String getTeamInspector() {
        return teamInspector;
    }

    public void setTeamInspector(String teamInspector) {
        this.teamInspector = teamInspector;
    }

    public String getConstructionInspector() {
        return constructionInspector;
    }

    public void setConstructionInspector(String constructionInspector) {
        this.constructionInspector = constructionInspector;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getConstructionTeamId() {
        return constructionTeamId;
    }

    public void setConstructionTeamId(String constructionTeamId) {
        this.constructionTeamId = constructionTeamId;
    }

    public float getTotalCheckScore() {
        return totalCheckScore;
    }

    public void setTotalCheckScore(float totalCheckScore) {
        this.totalCheckScore = totalCheckScore;
    }

    public String getTeamInspectorCheckTime() {
        return teamInspectorCheckTime;
    }

    public void setTeamInspectorCheckTime(String teamInspectorCheckTime) {
        this.teamInspectorCheckTime = teamInspectorCheckTime;
    }

    public String getContractingProId() {
        return contractingProId;
    }

    public void setContractingProId(String contractingProId) {
        this.contractingProId = contractingProId;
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

    public float getGeneralItemCheckSocre() {
        return generalItemCheckSocre;
    }

    public void setGeneralItemCheckSocre(float generalItemCheckSocre) {
        this.generalItemCheckSocre = generalItemCheckSocre;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getSupervisorCompanyId() {
        return supervisorCompanyId;
    }

    public void setSupervisorCompanyId(String supervisorCompanyId) {
        this.supervisorCompanyId = supervisorCompanyId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<GeneralItem> getGeneralItem() {
        return generalItem;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show through
     * getGeneralItem.
     */
    public void setGeneralItem(List<GeneralItem> generalItem) {
        this.generalItem = generalItem;
    }

    public List<DominantItem> getDominantItem() {
        return dominantItem;
    }

    public void setDominantItem(List<DominantItem> dominantItem) {
        this.dominantItem = dominantItem;
    }
}
