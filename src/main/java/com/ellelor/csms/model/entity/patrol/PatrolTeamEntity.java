/*
 * Groups a team's id and name with its member list; the list is stored and returned as the same
 * reference and is null until setList is called.
 */
package com.ellelor.csms.model.entity.patrol;

import java.util.List;

/**
 * 班组及其人员。
 */
public class PatrolTeamEntity {

    private String id;
    private String teamName;
    private List<PatrolTeamUserEntity> list;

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

    public List<PatrolTeamUserEntity> getList() {
        return list;
    }

    public void setList(List<PatrolTeamUserEntity> list) {
        this.list = list;
    }
}
