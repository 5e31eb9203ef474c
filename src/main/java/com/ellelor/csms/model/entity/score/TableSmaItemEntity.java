/*
 * Holds one scoring line's fields: grading and deduction-standard text, a pair of deduction
 * bounds, a nullable check result with its check id, user, time, remark and timesNum, and a list
 * of attached pictures. Values are only stored and returned; nothing here checks a result against
 * the bounds.
 */
package com.ellelor.csms.model.entity.score;

import com.ellelor.csms.model.entity.patroldetail.AttachPic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableSmaItemEntity implements Serializable{
    private String id;
    private String gradingStandard;
    private String code;
    private String isDominant;//是否一票否决
    /**
     * Both bounds are primitive ints that default to 0, and the setters do not keep minDeductScore
     * at or below maxDeductScore.
     */
    private int maxDeductScore;
    private int minDeductScore;
    private String checkId;
    /**
     * An Integer rather than an int, so it can be null, which keeps an unrecorded result distinct
     * from a recorded 0.
     */
    private Integer checkScoreResult;
    private String checkTime;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int timesNum;
    private String checkUserId;
    private String checkRemark;
    /**
     * Kept as text beside the numeric bounds; nothing here parses it into maxDeductScore or
     * minDeductScore.
     */
    private String deductScoreStandard;
    /**
     * Starts as an empty ArrayList, so getAttachList().add works on a new instance;
     * setAttachList(null) removes that guarantee.
     */
    private List<AttachPic> attachList = new ArrayList<>();
    private String isSelected = "1";//是否勾选

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGradingStandard() {
        return gradingStandard;
    }

    public void setGradingStandard(String gradingStandard) {
        this.gradingStandard = gradingStandard;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsDominant() {
        return isDominant;
    }

    public void setIsDominant(String isDominant) {
        this.isDominant = isDominant;
    }

    public int getMaxDeductScore() {
        return maxDeductScore;
    }

    public void setMaxDeductScore(int maxDeductScore) {
        this.maxDeductScore = maxDeductScore;
    }

    public int getMinDeductScore() {
        return minDeductScore;
    }

    public void setMinDeductScore(int minDeductScore) {
        this.minDeductScore = minDeductScore;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public Integer getCheckScoreResult() {
        return checkScoreResult;
    }

    public void setCheckScoreResult(Integer checkScoreResult) {
        this.checkScoreResult = checkScoreResult;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getTimesNum() {
        return timesNum;
    }

    public void setTimesNum(int timesNum) {
        this.timesNum = timesNum;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public List<AttachPic> getAttachList() {
        return attachList;
    }

    /**
     * Replaces the list reference instead of copying its entries, so the caller and this entity
     * share the same list afterwards.
     */
    public void setAttachList(List<AttachPic> attachList) {
        this.attachList = attachList;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getDeductScoreStandard() {
        return deductScoreStandard;
    }

    public void setDeductScoreStandard(String deductScoreStandard) {
        this.deductScoreStandard = deductScoreStandard;
    }
}
