/*
 * Holds the scores of one acceptance table as text. It has an overall total/get/deduct triple, the
 * same triple for the dominant, general and other groups, two flags, an add-subtract total and the
 * list of checked items. Every value is a String, so whoever adds or compares scores must parse
 * them, and an unset score is null rather than zero. Accessors only read or store their field and
 * the class computes nothing, so no relation between a total, its gotten part and its deducted
 * part is enforced here.
 */
package com.ellelor.csms.model.entity.score.request;

import java.util.List;

public class TableRequestEntity{
    private String id;  //验收表类对应的评分id
    private String totalScore;  //验收项目总分
    /**
     * Because the field is itself named getScore, its accessors come out as getGetScore and
     * setGetScore, and bean tooling derives the property name getScore from them.
     */
    private String getScore;    //验收项目应得总分
    private String deductScore; //验收项目扣除总分
    private String dominantTotalScore; //主控项目总分
    private String dominantGetScore;    //主控项目应得总分
    private String dominantDeductScore; //主控项目扣除总分
    private String generalTotalScore;  //一般项目总分
    private String generalGetScore;    //一般项目应得总分
    private String generalDeductScore; //一般项目扣除总分
    /**
     * The other-group triple has the same shape as the dominant and general triples; all three are
     * independent, and an absent group simply leaves its three fields null.
     */
    private String otherTotalScore; //其他项目总分
    private String otherGetScore;    //其他项目应得总分
    private String otherDeductScore; //其他项目扣除总分
    /**
     * Test it with string comparison against "0" and "1"; a null value means it was never set and
     * matches neither.
     */
    private String isComplete; //竣工验收是否完成，0：未完成，1：完成
    /**
     * Held as a String rather than a boolean, so its content is whatever the sender supplied;
     * checks must be string comparisons that tolerate null.
     */
    private String isDominant; //是否存在主控项
    /**
     * A single String total with no sign convention imposed here; a negative amount stays as text
     * such as "-2" until parsed.
     */
    private String addSubtractScore; //加减项总分
    /**
     * Kept by reference: null until set, an empty list is stored as given, and changes to the list
     * after setItemList are visible through getItemList.
     */
    private List<TableItemRequestEntity> itemList;   //所有检查项列表

    
    public String getIsDominant() {
        return isDominant;
    }
    public void setIsDominant(String isDominant) {
        this.isDominant = isDominant;
    }
    public String getAddSubtractScore() {
        return addSubtractScore;
    }
    public void setAddSubtractScore(String addSubtractScore) {
        this.addSubtractScore = addSubtractScore;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTotalScore() {
        return totalScore;
    }
    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
    public String getDeductScore() {
        return deductScore;
    }
    public void setDeductScore(String deductScore) {
        this.deductScore = deductScore;
    }
    public String getGetScore() {
        return getScore;
    }
    public void setGetScore(String getScore) {
        this.getScore = getScore;
    }
    public String getDominantTotalScore() {
        return dominantTotalScore;
    }
    public void setDominantTotalScore(String dominantTotalScore) {
        this.dominantTotalScore = dominantTotalScore;
    }
    public String getDominantDeductScore() {
        return dominantDeductScore;
    }
    public void setDominantDeductScore(String dominantDeductScore) {
        this.dominantDeductScore = dominantDeductScore;
    }
    public String getDominantGetScore() {
        return dominantGetScore;
    }
    public void setDominantGetScore(String dominantGetScore) {
        this.dominantGetScore = dominantGetScore;
    }
    public String getGeneralTotalScore() {
        return generalTotalScore;
    }
    public void setGeneralTotalScore(String generalTotalScore) {
        this.generalTotalScore = generalTotalScore;
    }
    public String getGeneralDeductScore() {
        return generalDeductScore;
    }
    public void setGeneralDeductScore(String generalDeductScore) {
        this.generalDeductScore = generalDeductScore;
    }
    public String getGeneralGetScore() {
        return generalGetScore;
    }
    public void setGeneralGetScore(String generalGetScore) {
        this.generalGetScore = generalGetScore;
    }
    public String getOtherTotalScore() {
        return otherTotalScore;
    }
    public void setOtherTotalScore(String otherTotalScore) {
        this.otherTotalScore = otherTotalScore;
    }
    public String getOtherDeductScore() {
        return otherDeductScore;
    }
    public void setOtherDeductScore(String otherDeductScore) {
        this.otherDeductScore = otherDeductScore;
    }
    public String getOtherGetScore() {
        return otherGetScore;
    }
    public void setOtherGetScore(String otherGetScore) {
        this.otherGetScore = otherGetScore;
    }
    public String getIsComplete() {
        return isComplete;
    }
    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }
    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * table.
     */
    public List<TableItemRequestEntity> getItemList() {
        return itemList;
    }
    public void setItemList(List<TableItemRequestEntity> itemList) {
        this.itemList = itemList;
    }
    
    
}
