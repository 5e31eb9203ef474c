/*
 * Pairs a string id with a teamName; both are null until set, and neither is checked.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * 班组
 */
public class SupervisorEntity {
    private String id;
    private String teamName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
