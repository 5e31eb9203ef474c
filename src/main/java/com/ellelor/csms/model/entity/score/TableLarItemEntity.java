/*
 * Holds one user's score sheet within a table: who scored it, the scored items grouped into lists
 * of TableMidItemEntity, and the score totals. Items sit in itemTypeList or in the three grouped
 * lists named by their inline comments. Each TableMidItemEntity carries its own TableSmaItemEntity
 * lines. The class is Serializable, and its accessors only store and return values, so every total
 * here is whatever the filling code computed; no sum is kept in step with the lists.
 */
package com.ellelor.csms.model.entity.score;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableLarItemEntity implements Serializable{
    private String id;
    private String acceptanceTableId;
    private String acceptanceTableName;
    private String acceptanceUserImgColur;
    private String acceptanceUserName;
    private String acceptanceUserImg;
    private String acceptanceUserId;
    /**
     * isComplete and isDominant are plain strings, and nothing here limits them to a fixed set of
     * values.
     */
    private String isComplete;
    private String isDominant;//是否一票否决
    /**
     * Unlike the three lists below it, this one starts as null, so it must be set before it is
     * iterated.
     */
    private List<TableMidItemEntity> itemTypeList;
    /**
     * Starts as an empty ArrayList so items can be added through getItemEnsureList() without a
     * null check; the same holds for the common and other lists.
     */
    private List<TableMidItemEntity> itemEnsureList = new ArrayList<>();//保证项
    private List<TableMidItemEntity> itemCommonList = new ArrayList<>();//一般项
    private List<TableMidItemEntity> itemOtherList = new ArrayList<>();//加减分
    /**
     * Starts at 0 so it can be unboxed at once; deductScore and getScore start as null, and
     * unboxing either into an int before it is set throws a NullPointerException.
     */
    private Integer totalScore = 0;
    private Integer deductScore;
    private Integer getScore;
    /**
     * The One, Two and Three total/deduct/get triples are all null until set; no method sums them
     * or compares them with the main triple.
     */
    private Integer totalScoreOne;
    private Integer deductScoreOne;
    private Integer getScoreOne;
    private Integer totalScoreTwo;
    private Integer deductScoreTwo;
    private Integer getScoreTwo;
    private Integer totalScoreThree;
    private Integer deductScoreThree;
    private Integer getScoreThree;
    /**
     * A primitive float, so it reads 0.0 until set; nothing in this class applies it to any score,
     * so a weight of 0.5 leaves getScore unchanged.
     */
    private float weight;
    /**
     * Starts at 0, like totalScore, and is stored separately from the addSubtractScore values on
     * the TableMidItemEntity items; it is not summed from them here.
     */
    private Integer addSubtractScore = 0;

    public String getIsDominant() {
        return isDominant;
    }

    public void setIsDominant(String isDominant) {
        this.isDominant = isDominant;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public Integer getAddSubtractScore() {
        return addSubtractScore;
    }

    public void setAddSubtractScore(Integer addSubtractScore) {
        this.addSubtractScore = addSubtractScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcceptanceTableId() {
        return acceptanceTableId;
    }

    public void setAcceptanceTableId(String acceptanceTableId) {
        this.acceptanceTableId = acceptanceTableId;
    }

    public String getAcceptanceTableName() {
        return acceptanceTableName;
    }

    public void setAcceptanceTableName(String acceptanceTableName) {
        this.acceptanceTableName = acceptanceTableName;
    }

    public String getAcceptanceUserImgColur() {
        return acceptanceUserImgColur;
    }

    public void setAcceptanceUserImgColur(String acceptanceUserImgColur) {
        this.acceptanceUserImgColur = acceptanceUserImgColur;
    }

    public String getAcceptanceUserName() {
        return acceptanceUserName;
    }

    public void setAcceptanceUserName(String acceptanceUserName) {
        this.acceptanceUserName = acceptanceUserName;
    }

    public String getAcceptanceUserImg() {
        return acceptanceUserImg;
    }

    public void setAcceptanceUserImg(String acceptanceUserImg) {
        this.acceptanceUserImg = acceptanceUserImg;
    }

    public String getAcceptanceUserId() {
        return acceptanceUserId;
    }

    public void setAcceptanceUserId(String acceptanceUserId) {
        this.acceptanceUserId = acceptanceUserId;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public List<TableMidItemEntity> getItemTypeList() {
        return itemTypeList;
    }

    public void setItemTypeList(List<TableMidItemEntity> itemTypeList) {
        this.itemTypeList = itemTypeList;
    }

    /**
     * Returns the live list, so adding a TableMidItemEntity to the result adds it to this sheet.
     */
    public List<TableMidItemEntity> getItemEnsureList() {
        return itemEnsureList;
    }

    /**
     * Replaces the list reference; passing null removes the empty default, and later
     * getItemEnsureList().add calls then throw a NullPointerException.
     */
    public void setItemEnsureList(List<TableMidItemEntity> itemEnsureList) {
        this.itemEnsureList = itemEnsureList;
    }

    public List<TableMidItemEntity> getItemCommonList() {
        return itemCommonList;
    }

    public void setItemCommonList(List<TableMidItemEntity> itemCommonList) {
        this.itemCommonList = itemCommonList;
    }

    public List<TableMidItemEntity> getItemOtherList() {
        return itemOtherList;
    }

    public void setItemOtherList(List<TableMidItemEntity> itemOtherList) {
        this.itemOtherList = itemOtherList;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(Integer deductScore) {
        this.deductScore = deductScore;
    }

    /**
     * Getter for the field named getScore, which is why the prefix is doubled in getGetScore.
     */
    public Integer getGetScore() {
        return getScore;
    }

    public void setGetScore(Integer getScore) {
        this.getScore = getScore;
    }

    public Integer getTotalScoreOne() {
        return totalScoreOne;
    }

    public void setTotalScoreOne(Integer totalScoreOne) {
        this.totalScoreOne = totalScoreOne;
    }

    public Integer getDeductScoreOne() {
        return deductScoreOne;
    }

    public void setDeductScoreOne(Integer deductScoreOne) {
        this.deductScoreOne = deductScoreOne;
    }

    public Integer getGetScoreOne() {
        return getScoreOne;
    }

    public void setGetScoreOne(Integer getScoreOne) {
        this.getScoreOne = getScoreOne;
    }

    public Integer getTotalScoreTwo() {
        return totalScoreTwo;
    }

    public void setTotalScoreTwo(Integer totalScoreTwo) {
        this.totalScoreTwo = totalScoreTwo;
    }

    public Integer getDeductScoreTwo() {
        return deductScoreTwo;
    }

    public void setDeductScoreTwo(Integer deductScoreTwo) {
        this.deductScoreTwo = deductScoreTwo;
    }

    public Integer getGetScoreTwo() {
        return getScoreTwo;
    }

    public void setGetScoreTwo(Integer getScoreTwo) {
        this.getScoreTwo = getScoreTwo;
    }

    public Integer getTotalScoreThree() {
        return totalScoreThree;
    }

    public void setTotalScoreThree(Integer totalScoreThree) {
        this.totalScoreThree = totalScoreThree;
    }

    public Integer getDeductScoreThree() {
        return deductScoreThree;
    }

    public void setDeductScoreThree(Integer deductScoreThree) {
        this.deductScoreThree = deductScoreThree;
    }

    public Integer getGetScoreThree() {
        return getScoreThree;
    }

    public void setGetScoreThree(Integer getScoreThree) {
        this.getScoreThree = getScoreThree;
    }
}
