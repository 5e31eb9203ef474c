/*
 * Carries a device's identity, name, project and warning flag as plain fields that start null and
 * are stored and returned unchanged.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

public class MonitorHomeDeviceInfo {
	private String mn;//联网监测仪MN码
	private String id;
	private String devName;//设备名称
	private String projectId;
	/**
	 * Unlike MonitorRealtime's warningStatus, this flag has no default, so it stays null rather
	 * than "0" when never set.
	 */
	private String warningStatus;//设备报警状态：0无报警，1报警

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getWarningStatus() {
        return warningStatus;
    }

    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
