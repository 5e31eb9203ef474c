/*
 * Holds one row of rate results: period, team and company names, an id, and two float rates. The
 * rates are primitives, so a new instance reports 0.0 for both until set, while the names and the
 * id start as null.
 */
package com.ellelor.dems.model.bean.appraisal;

public class ReportformRate {
    private String periodName;
    private String teamName;
    private String corporateName;
    private String id;
    /**
     * Stored as a float with no range or unit enforced, so a value such as 0.85 or 85 is kept
     * exactly as given.
     */
    private float reviewRate;
    private float qualifiedRate;

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getReviewRate() {
        return reviewRate;
    }

    public void setReviewRate(float reviewRate) {
        this.reviewRate = reviewRate;
    }

    public float getQualifiedRate() {
        return qualifiedRate;
    }

    public void setQualifiedRate(float qualifiedRate) {
        this.qualifiedRate = qualifiedRate;
    }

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
}
