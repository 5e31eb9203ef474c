/*
 * Mutable holder for a team's id and name plus a nested PartnerInfo, which the setter stores by
 * reference, so later edits to that object show through getPartnerInfo.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 班组
 */
public class TeamInfo {
    private String id;
    private String teamName;
    private PartnerInfo partnerInfo;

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

    public PartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }
}
