/*
 * Describes one procedure: its id, name and type id, a nested ProcedureType object, and four lists
 * of related records: dominant items, general items, team procedures and acceptance notes. The
 * item lists are typed with DominantItemInfo and GeneralItemInfo from the accept package, not with
 * GeneralItem from this package.
 */
package com.ellelor.dems.model.bean.offline.parse;

import com.ellelor.dems.model.bean.accept.DominantItemInfo;
import com.ellelor.dems.model.bean.accept.GeneralItemInfo;

import java.util.List;

/**
 * 离线包中的工序
 */
public class Procedures {
    private String id;
    private String procedureName;
    /**
     * procedureTypeId and procedureType are stored separately; setting one does not update the
     * other, so the id need not equal procedureType's id.
     */
    private String procedureTypeId;
    private ProcedureType procedureType;
    /**
     * Each list is null until its setter is called, and every setter keeps the caller's list
     * reference, so callers must tell an unset list apart from an empty one.
     */
    private List<DominantItemInfo> dominantItem;
    private List<GeneralItemInfo> generalItem;
    private List<TeamProcedures> teamProcedures;
    private List<AcceptanceNote> acceptanceNotes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getProcedureTypeId() {
        return procedureTypeId;
    }

    public void setProcedureTypeId(String procedureTypeId) {
        this.procedureTypeId = procedureTypeId;
    }

    public ProcedureType getProcedureType() {
        return procedureType;
    }

    public void setProcedureType(ProcedureType procedureType) {
        this.procedureType = procedureType;
    }

    public List<DominantItemInfo> getDominantItem() {
        return dominantItem;
    }

    public void setDominantItem(List<DominantItemInfo> dominantItem) {
        this.dominantItem = dominantItem;
    }

    public List<GeneralItemInfo> getGeneralItem() {
        return generalItem;
    }

    public void setGeneralItem(List<GeneralItemInfo> generalItem) {
        this.generalItem = generalItem;
    }

    public List<TeamProcedures> getTeamProcedures() {
        return teamProcedures;
    }

    public void setTeamProcedures(List<TeamProcedures> teamProcedures) {
        this.teamProcedures = teamProcedures;
    }

    public List<AcceptanceNote> getAcceptanceNotes() {
        return acceptanceNotes;
    }

    public void setAcceptanceNotes(List<AcceptanceNote> acceptanceNotes) {
        this.acceptanceNotes = acceptanceNotes;
    }
}
