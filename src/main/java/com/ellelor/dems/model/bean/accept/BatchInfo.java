/*
 * Mutable bean describing one batch: ids and names of procedure, region, parties and note, a
 * minimum pass ratio, batch number and count, inspector names and check time, and lists of
 * dominant and general item infos. Accessors read or write fields only, and list getters hand back
 * the stored reference. Its fields overlap AcceptRecordInfo by name, but its item lists use the
 * Info element types.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

public class BatchInfo {
    private String id;
    private String acceptanceNoteId;
    private String procedureName;
    private String procedureId;
    /**
     * The only double-valued field; stored as given with no range check, and 0.0 when never set.
     */
    private double minPassRatio;
    private String regionName;
    private String supervisorCompanyId;
    private String contractingProId;
    private String constructionTeamId;
    /**
     * A list of DominantItemInfo, a different element type from the DominantItem list in
     * AcceptRecordInfo, so the two records' item lists cannot be swapped without converting.
     */
    private List<DominantItemInfo> dominantItem;
    /**
     * batchNo and batchTimes are separate ints, both 0 when unset, matching the int types in
     * AcceptRecordInfo.
     */
    private int batchNo;
    private int batchTimes;
    private String constructionInspector;
    /**
     * Party and inspector names are held as display strings next to their ids; changing an id does
     * not update the matching name.
     */
    private String supervisorCompany;
    private String contractingPro;
    private String teamInspector;
    /**
     * Check time kept as free text; nothing here parses it.
     */
    private String teamInspectorCheckTime;
    private String constructionTeam;
    private List<GeneralItemInfo> generalItem;

    public String getConstructionTeam() {
        return constructionTeam;
    }

    public void setConstructionTeam(String constructionTeam) {
        this.constructionTeam = constructionTeam;
    }

    public String getTeamInspectorCheckTime() {
        return teamInspectorCheckTime;
    }

    public void setTeamInspectorCheckTime(String teamInspectorCheckTime) {
        this.teamInspectorCheckTime = teamInspectorCheckTime;
    }

    /**
     * Returns the stored list, not a copy, so a caller adding items changes this batch; null until
     * setGeneralItem runs.
     */
    public List<GeneralItemInfo> getGeneralItem() {
        return generalItem;
    }

    public void setGeneralItem(List<GeneralItemInfo> generalItem) {
        this.generalItem = generalItem;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public double getMinPassRatio() {
        return minPassRatio;
    }

    public void setMinPassRatio(double minPassRatio) {
        this.minPassRatio = minPassRatio;
    }

    public String getTeamInspector() {
        return teamInspector;
    }

    public void setTeamInspector(String teamInspector) {
        this.teamInspector = teamInspector;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<DominantItemInfo> getDominantItem() {
        return dominantItem;
    }

    /**
     * Keeps the caller's list reference as is; passing null clears the field.
     */
    public void setDominantItem(List<DominantItemInfo> dominantItem) {
        this.dominantItem = dominantItem;
    }

    public String getConstructionInspector() {
        return constructionInspector;
    }

    public void setConstructionInspector(String constructionInspector) {
        this.constructionInspector = constructionInspector;
    }

    public int getBatchTimes() {
        return batchTimes;
    }

    public void setBatchTimes(int batchTimes) {
        this.batchTimes = batchTimes;
    }

    public String getSupervisorCompany() {
        return supervisorCompany;
    }

    public void setSupervisorCompany(String supervisorCompany) {
        this.supervisorCompany = supervisorCompany;
    }

    public String getContractingPro() {
        return contractingPro;
    }

    public void setContractingPro(String contractingPro) {
        this.contractingPro = contractingPro;
    }

    /**
     * acceptanceNoteId sits alongside id as a second String key; the class does not relate the
     * two.
     */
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
}
