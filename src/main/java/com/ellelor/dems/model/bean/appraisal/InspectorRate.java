/*
 * Holds one user's figures within a company: the user id and name, the company name, a record id,
 * and three float rates, reviewRate, qualifiedRate and conformRate. Each is private, with a plain
 * getter and setter.
 */
package com.ellelor.dems.model.bean.appraisal;

public class InspectorRate {
    private String corporateName;
    private String id;
    /**
     * The rates are floats that default to 0.0 and no range is enforced, so whether a rate is a
     * fraction like 0.85 or a percentage like 85 depends on the caller.
     */
    private float reviewRate;
    private float qualifiedRate;
    private String userName;
    private String userId;
    private float conformRate;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getConformRate() {
        return conformRate;
    }

    public void setConformRate(float conformRate) {
        this.conformRate = conformRate;
    }
}
