/*
 * Pairs a video channel's id with its channel number, both as strings that stay null until set.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 视频通道。
 */
public class VideoChannelInfo {

    private String id;
    private String channelNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }
}
