/*
 * Carries one scored item in a submission: its ids, score result, remark, two flags and attachment
 * list, all stored exactly as set for serialization.
 */
package com.ellelor.csms.model.entity.score.request;

import java.util.List;

/**
 * 评分表提交的一项。
 */
public class TableItemRequestEntity {

    private String id;
    private String checkId;
    /**
     * The score is a string, so numeric checks and parsing are left to whoever fills or reads it.
     */
    private String checkScoreResult;
    private String checkRemark;
    /**
     * Both flags are strings rather than booleans, so their values must match the codes the
     * receiver expects.
     */
    private String isDominant;
    private String isSelected;
    /**
     * Attachment entries are plain strings held by reference.
     */
    private List<String> attachList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckScoreResult() {
        return checkScoreResult;
    }

    public void setCheckScoreResult(String checkScoreResult) {
        this.checkScoreResult = checkScoreResult;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getIsDominant() {
        return isDominant;
    }

    public void setIsDominant(String isDominant) {
        this.isDominant = isDominant;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public List<String> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<String> attachList) {
        this.attachList = attachList;
    }
}
