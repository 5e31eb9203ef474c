/*
 * Groups one building procedure's id, type id, name, remark and update time with its dominant and
 * general check items, its team procedure list, a ProcedureType object and an AcceptanceNote. The
 * items and the note are held as object graphs, so a procedure carries its checks and acceptance
 * record with it. Accessors only read and assign, and the lists are kept by reference without
 * copying.
 */
package com.ellelor.dems.model.bean.offline.parse;

import java.util.List;

public class BuildingProcedures {
    /**
     * Each DominantItem also has a procedureId of its own; nothing here checks that it matches
     * this procedure's id.
     */
    private List<DominantItem> dominantItem;

    public List<DominantItem> getDominantItem() {
        return dominantItem;
    }

    public void setDominantItem(List<DominantItem> dominantItem) {
        this.dominantItem = dominantItem;
    }

    public List<GeneralItem> getGeneralItem() {
        return generalItem;
    }

    public void setGeneralItem(List<GeneralItem> generalItem) {
        this.generalItem = generalItem;
    }

    public List<TeamProcedures> getTeamProcedures() {
        return teamProcedures;
    }

    public void setTeamProcedures(List<TeamProcedures> teamProcedures) {
        this.teamProcedures = teamProcedures;
    }

    /**
     * Declared after its accessors, which Java allows; the getters above return this field even
     * though it appears later in the class.
     */
    private List<GeneralItem> generalItem;
    private List<TeamProcedures> teamProcedures;

    private String id;
    /**
     * The type is held twice, as this id and as the procedureType object; setting one does not
     * update the other.
     */
    private String procedureTypeId;
    private String procedureName;
    private String remark;
    private double updateTime;
    private ProcedureType procedureType;
    /**
     * A single note per procedure, and that note in turn holds its own list of batches.
     */
    private AcceptanceNote acceptanceNote;

    public ProcedureType getProcedureType() {
        return procedureType;
    }

    public void setProcedureType(ProcedureType procedureType) {
        this.procedureType = procedureType;
    }

    public AcceptanceNote getAcceptanceNote() {
        return acceptanceNote;
    }

    public void setAcceptanceNote(AcceptanceNote acceptanceNote) {
        this.acceptanceNote = acceptanceNote;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcedureTypeId() {
        return procedureTypeId;
    }

    public void setProcedureTypeId(String procedureTypeId) {
        this.procedureTypeId = procedureTypeId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }
}
