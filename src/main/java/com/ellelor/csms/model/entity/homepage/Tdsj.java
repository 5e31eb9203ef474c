/*
 * Holds one tower crane alarm as a type, a code and a time, each a string kept as set.
 */
package com.ellelor.csms.model.entity.homepage;

/**
 * 塔吊报警消息。
 */
public class Tdsj {

    private String warningType;
    /**
     * The code is text, not a number, so "07" and "7" are different values; the time is never
     * parsed here.
     */
    private String warningCode;
    private String warningTime;

    public String getWarningType() {
        return warningType;
    }

    public void setWarningType(String warningType) {
        this.warningType = warningType;
    }

    public String getWarningCode() {
        return warningCode;
    }

    public void setWarningCode(String warningCode) {
        this.warningCode = warningCode;
    }

    public String getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(String warningTime) {
        this.warningTime = warningTime;
    }
}
