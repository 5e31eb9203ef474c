/*
 * Holds one group of scoring lines: its name, code, flags and score figures, plus a list of
 * TableSmaItemEntity entries. All score fields are primitive ints that default to 0, and none is
 * computed from itemList. isSelected starts as "1".
 */
package com.ellelor.csms.model.entity.score;

import java.io.Serializable;
import java.util.List;

public class TableMidItemEntity implements Serializable{
    private String id;
    private String isDominant;//是否一票否决
    private String isSelected = "1";
    private String name;
    private String code;
    private int totalScore;

    public int getAddSubtractScore() {
        return addSubtractScore;
    }

    public void setAddSubtractScore(int addSubtractScore) {
        this.addSubtractScore = addSubtractScore;
    }

    private int addSubtractScore;//加减分值
    /**
     * Starts as null, unlike the attachList inside each TableSmaItemEntity, so it must be set
     * before it is iterated.
     */
    private List<TableSmaItemEntity> itemList;
    /**
     * deductScore and getScore are stored, not derived, so totalScore minus deductScore need not
     * equal getScore unless the filling code keeps it so.
     */
    private int deductScore;
    private int getScore;

    public String getIsDominant() {
        return isDominant;
    }

    public void setIsDominant(String isDominant) {
        this.isDominant = isDominant;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<TableSmaItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<TableSmaItemEntity> itemList) {
        this.itemList = itemList;
    }

    public int getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(int deductScore) {
        this.deductScore = deductScore;
    }

    public int getGetScore() {
        return getScore;
    }

    public void setGetScore(int getScore) {
        this.getScore = getScore;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
