/*
 * Stand-in for the ArcSoft face SDK's ActiveFileInfo (the vendor SDK is served by no registry):
 * what FaceEngine.getActiveFileInfo reads from the activation file. The stand-in never activates,
 * so there is no such file and it stays empty.
 */
package com.arcsoft.face;

public class ActiveFileInfo {

    String appId;
    String startTime;
    String endTime;

    public String getAppId() {
        return appId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "ActiveFileInfo{appId=" + appId + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
