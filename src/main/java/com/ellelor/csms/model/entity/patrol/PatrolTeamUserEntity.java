/*
 * Holds a single team member's id and display name, with no logic beyond plain getters and
 * setters.
 */
package com.ellelor.csms.model.entity.patrol;

/**
 * 班组人员。
 */
public class PatrolTeamUserEntity {

    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
