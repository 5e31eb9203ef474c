/*
 * Pairs an id with a teamInspectorId, both plain strings; it is the element type of the user, team
 * and company lists in the request beans of this package.
 */
package com.ellelor.dems.model.bean.appraisal;

public class ReportformId {
    private String id;
    private String teamInspectorId;

    public String getTeamInspectorId() {
        return teamInspectorId;
    }

    public void setTeamInspectorId(String teamInspectorId) {
        this.teamInspectorId = teamInspectorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
