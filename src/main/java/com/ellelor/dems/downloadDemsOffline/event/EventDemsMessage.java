package com.ellelor.dems.downloadDemsOffline.event;

/**
 * Event of the quality offline download and upload, posted on the EventBus: 8800 initialised,
 * 8801 progress, 8802 finished, 8803 paused, 8804 failed (object: the OfflinePeriodInfo);
 * 8805 upload finished, 8806 upload failed (object: the period id).
 */
public class EventDemsMessage {

    private final int type;
    private final Object object;

    public EventDemsMessage(int type, Object object) {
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
