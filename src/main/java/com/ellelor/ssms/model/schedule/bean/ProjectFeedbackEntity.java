/*
 * Carries a feedback submission with progress, delay cause, images, users and audit results, all
 * stored as given with no validation.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

public class ProjectFeedbackEntity {

    private String id;

    /**
     * Kept as a String here, whereas FeedbackTimelineEntity holds executeSchedule as an int, so
     * moving a value between the two needs conversion.
     */
    private String executeSchedule;

    private String delayCauseId;

    private String delayCauseRemark;

    private List<PicEntity> imgList;

    /**
     * Users are held with the same PicEntity element type as the image list, so both lists accept
     * the same kind of item.
     */
    private List<PicEntity> userList;

    private String auditSuggestion;

    /**
     * Audit status and suggestion are independent strings; nothing here ties a suggestion to a
     * particular status.
     */
    private String auditStatus;


    public List<PicEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<PicEntity> userList) {
        this.userList = userList;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditSuggestion() {
        return auditSuggestion;
    }

    public void setAuditSuggestion(String auditSuggestion) {
        this.auditSuggestion = auditSuggestion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExecuteSchedule() {
        return executeSchedule;
    }

    public void setExecuteSchedule(String executeSchedule) {
        this.executeSchedule = executeSchedule;
    }

    public String getDelayCauseId() {
        return delayCauseId;
    }

    public void setDelayCauseId(String delayCauseId) {
        this.delayCauseId = delayCauseId;
    }

    public String getDelayCauseRemark() {
        return delayCauseRemark;
    }

    public void setDelayCauseRemark(String delayCauseRemark) {
        this.delayCauseRemark = delayCauseRemark;
    }

    public List<PicEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<PicEntity> imgList) {
        this.imgList = imgList;
    }
}
