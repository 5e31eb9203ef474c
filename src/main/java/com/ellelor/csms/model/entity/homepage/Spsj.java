/*
 * Holds one video message as its content text and its time text.
 */
package com.ellelor.csms.model.entity.homepage;

/**
 * 视频消息。
 */
public class Spsj {

    private String warningContent;
    /**
     * warningTime stays a string; nothing here parses or checks its format.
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
