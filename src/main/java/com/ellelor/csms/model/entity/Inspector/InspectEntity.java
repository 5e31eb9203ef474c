/*
 * Holds a single count kept as a String, so any numeric use needs parsing by the caller.
 */
package com.ellelor.csms.model.entity.Inspector;

/**
 * 今日巡检次数。
 */
public class InspectEntity {

    private String times;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
