/*
 * Immutable pair of an integer type and a payload, posted on EventBus by the download service.
 */
package com.ellelor.ssms.downloadfile.event;

/**
 * 下载服务经EventBus发给界面的消息。type：2 下载完成，3 下载中（进度），6 连接错误；object为对应的FileBean。
 */
public class EventMessage {

    private int type;
    /**
     * Untyped payload that receivers cast; every post in DownloadFileService sends a FileBean.
     */
    private Object object;

    public EventMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
