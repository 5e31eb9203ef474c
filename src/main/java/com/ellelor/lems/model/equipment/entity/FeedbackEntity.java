/*
 * Bean with two String fields, a feedback time and a feedback type, read and written through plain
 * accessors. No format or set of values is enforced.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 监控反馈
 */
public class FeedbackEntity {
    private String feedbackTime;
    private String feedbackType;

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }
}
