/*
 * Carries one acceptance-score submission as a mutable bean. It holds scalar verdict and reform
 * fields, a list of per-table score entries, and two arrays of copy-recipient ids, one for
 * additions and one for removals. Every field starts null, and each setter stores its argument
 * without checks or conversion. Callers must therefore allow null for any field that was never
 * set. The list and arrays are passed in and handed out by reference, so changes made through a
 * getter's result show up in this object.
 */
package com.ellelor.csms.model.entity.score.request;

import java.util.List;

public class ScoreRequestEntity {

    private String id;      //验收评分的id
    private String acceptanceStatus;    //待验收状态：普通验收/重点验收
    private String acceptanceScoreResult; //验收结果：优良/合格奖/不合格
    private String acceptanceScoreLevel; //评分档次：第一档/第二档
    private String reformStandards;     //整改要求
    private String reformUserId;     //整改负责人id
    /**
     * Kept as a String, so any deadline comparison needs parsing by the caller; no date format is
     * imposed here.
     */
    private String reformLastTime;    //整改最后期限
    private List<TableRequestEntity> userTableList; //验收评分表列表内容
    /**
     * The added and removed ids are kept in separate arrays so one request can carry both; nothing
     * here stops an id appearing twice or in both arrays.
     */
    private String[] copyUserList;//文明施工抄送人列表(添加)
    private String[] delCopyUserList;//文明施工抄送人列表(删除)
    
    public String getId(){
        return this.id;
    }
    public void setId(String id){
        this.id=id;
    }

    public String getAcceptanceStatus(){
        return this.acceptanceStatus;
    }
    public void setAcceptanceStatus(String acceptanceStatus){
        this.acceptanceStatus=acceptanceStatus;
    }

    public String getAcceptanceScoreResult(){
        return this.acceptanceScoreResult;
    }
    public void setAcceptanceScoreResult(String acceptanceScoreResult){
        this.acceptanceScoreResult=acceptanceScoreResult;
    }

    public String getAcceptanceScoreLevel(){
        return this.acceptanceScoreLevel;
    }
    public void setAcceptanceScoreLevel(String acceptanceScoreLevel){
        this.acceptanceScoreLevel=acceptanceScoreLevel;
    }

    public String getReformStandards(){
        return this.reformStandards;
    }
    public void setReformStandards(String reformStandards){
        this.reformStandards=reformStandards;
    }

    public String getReformUserId(){
        return this.reformUserId;
    }
    public void setReformUserId(String reformUserId){
        this.reformUserId=reformUserId;
    }

    public String getReformLastTime(){
        return this.reformLastTime;
    }
    public void setReformLastTime(String reformLastTime){
        this.reformLastTime=reformLastTime;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setUserTableList was never called.
     */
    public List<TableRequestEntity> getUserTableList(){
        return this.userTableList;
    }
    public void setUserTableList(List<TableRequestEntity> userTableList){
        this.userTableList=userTableList;
    }
    public String[] getCopyUserList() {
        return copyUserList;
    }
    public void setCopyUserList(String[] copyUserList) {
        this.copyUserList = copyUserList;
    }
    public String[] getDelCopyUserList() {
        return delCopyUserList;
    }
    public void setDelCopyUserList(String[] delCopyUserList) {
        this.delCopyUserList = delCopyUserList;
    }
}
