/*
 * Carries one dominant item's answer in four private string fields: item id, eligibility,
 * evaluation and a selection flag. Each field has a plain getter and setter with no validation or
 * conversion.
 */
package com.ellelor.dems.model.bean.accept;

public class DominantItemParam {
    private String dominantItemEvaluate;
    /**
     * isSelected is a string, not a boolean, so whatever value the caller sets is stored as is.
     */
    private String isSelected;

    public String getDominantItemId() {
        return dominantItemId;
    }

    public void setDominantItemId(String dominantItemId) {
        this.dominantItemId = dominantItemId;
    }

    private  String dominantItemId;

    private String eligible;

    public String getEligible() {
        return eligible;
    }

    public void setEligible(String eligible) {
        this.eligible = eligible;
    }

    public String getDominantItemEvaluate() {
        return dominantItemEvaluate;
    }

    public void setDominantItemEvaluate(String dominantItemEvaluate) {
        this.dominantItemEvaluate = dominantItemEvaluate;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
