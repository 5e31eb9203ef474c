/*
 * One row of the acceptance pass-rate ranking, holding a stage name, a team name and a float rate.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 验收合格率排名
 */
public class ProjectAcceptanceStatisticsModel {
    private String periodName;
    private String teamName;
    /**
     * Stored exactly as given; nothing here fixes whether it is a fraction or a percentage, or
     * limits its range.
     */
    private float qualifiedRate;

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public float getQualifiedRate() {
        return qualifiedRate;
    }

    public void setQualifiedRate(float qualifiedRate) {
        this.qualifiedRate = qualifiedRate;
    }
}
