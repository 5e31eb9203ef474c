/*
 * Wraps a single TeamInfo reference, null until setTeamInfo is called, with no other state.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 工序的施工班组
 */
public class TeamProcedures {
    private TeamInfo teamInfo;

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
