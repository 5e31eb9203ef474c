/*
 * Pairs an id with a delayCauseTypeName, both null until set; the class holds exactly one reason,
 * with no ordering or grouping of its own.
 */
package com.ellelor.ssms.model.schedule.bean;

/**
 * 进度反馈的延误原因。
 */
public class FeedbackReasons {

    private String id;
    private String delayCauseTypeName;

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
}
