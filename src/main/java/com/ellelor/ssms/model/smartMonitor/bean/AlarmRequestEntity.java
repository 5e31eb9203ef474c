/*
 * Carries the filters for an alarm or feedback list query as plain strings, each set and read
 * through its own accessor with no checking. Every field defaults to null.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 报警 / 反馈列表查询条件。
 */
public class AlarmRequestEntity {

    private String deviceType;
    /**
     * endTime and etime are distinct fields, as are startTime and stime. Setting one of a pair
     * does not fill the other, so callers must set the one the request reads.
     */
    private String endTime;
    private String etime;
    private String projectId;
    private String startTime;
    private String stime;
    private String warningType;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getWarningType() {
        return warningType;
    }

    public void setWarningType(String warningType) {
        this.warningType = warningType;
    }
}
