/*
 * Holds one entry of a feedback timeline: who fed back and when, progress and deviation as
 * integers, delay cause details, a status string, images, and an accept time and station.
 * Instances are built either empty or with only the accept time and station filled. The remaining
 * values are set through setters with no checks.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

public class FeedbackTimelineEntity {

    private String id;

    private String feedbackUserName;

    /**
     * An int, so an unset value reads as 0 and cannot be told apart from a real zero;
     * ProjectFeedbackEntity keeps a field of this name as a String, so copying between the two
     * needs conversion.
     */
    private int executeSchedule;

    private String delayCauseId;

    private String feedbackTime;

    private String delayCauseRemark;

    private String executeCompleteTime;

    private String acceptTime;

    private String acceptStation;

    /**
     * Also an int, reading 0 when never set.
     */
    private int deviationDays;

    private String feedbackStatus;

    private String delayCauseTypeName;

    private List<PicEntity> imgList;


    /**
     * Leaves every reference field null and both int fields at 0.
     */
    public FeedbackTimelineEntity() {

    }

    /**
     * Fills only the accept time and station; every other reference field stays null and the int
     * fields stay 0.
     */
    public FeedbackTimelineEntity(String acceptTime, String acceptStation) {
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
    }


    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    public String getExecuteCompleteTime() {
        return executeCompleteTime;
    }

    public void setExecuteCompleteTime(String executeCompleteTime) {
        this.executeCompleteTime = executeCompleteTime;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public int getDeviationDays() {
        return deviationDays;
    }

    public void setDeviationDays(int deviationDays) {
        this.deviationDays = deviationDays;
    }

    public String getDelayCauseId() {
        return delayCauseId;
    }

    public void setDelayCauseId(String delayCauseId) {
        this.delayCauseId = delayCauseId;
    }

    public int getExecuteSchedule() {
        return executeSchedule;
    }

    public void setExecuteSchedule(int executeSchedule) {
        this.executeSchedule = executeSchedule;
    }

    public String getFeedbackUserName() {
        return feedbackUserName;
    }

    public void setFeedbackUserName(String feedbackUserName) {
        this.feedbackUserName = feedbackUserName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDelayCauseTypeName() {
        return delayCauseTypeName;
    }

    public void setDelayCauseTypeName(String delayCauseTypeName) {
        this.delayCauseTypeName = delayCauseTypeName;
    }

    public String getDelayCauseRemark() {
        return delayCauseRemark;
    }

    public void setDelayCauseRemark(String delayCauseRemark) {
        this.delayCauseRemark = delayCauseRemark;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<PicEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<PicEntity> imgList) {
        this.imgList = imgList;
    }
}
