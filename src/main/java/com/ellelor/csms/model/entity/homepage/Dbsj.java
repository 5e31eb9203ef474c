/*
 * Holds one pending-task message as its content text and its time text.
 */
package com.ellelor.csms.model.entity.homepage;

/**
 * 待办任务消息。
 */
public class Dbsj {

    private String warningContent;
    /**
     * The time is kept as a string and never parsed here, so any ordering by it compares text.
     */
    private String warningTime;

    public String getWarningContent() {
        return warningContent;
    }

    public void setWarningContent(String warningContent) {
        this.warningContent = warningContent;
    }

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }
}
