/*
 * Holds one team inspector's name and id, the team name and a count of times, with private fields
 * and plain accessors.
 */
package com.ellelor.dems.model.bean.appraisal;

public class InspectorEntity {

    private String teamInspector;
    private String teamName;
    private String teamInspectorId;
    /**
     * Primitive int, so an unset count reads as 0; its accessors are named getTatolTimes and
     * setTatolTimes to match the field.
     */
    private int tatolTimes;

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

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTatolTimes() {
        return tatolTimes;
    }

    public void setTatolTimes(int tatolTimes) {
        this.tatolTimes = tatolTimes;
    }
}
