package com.ellelor.csms.business.common.downloadapp.event;

/**
 * Event of an app download posted on the EventBus: type 2 finished, 3 progress, 4 paused (object
 * is the AppInfoBean concerned), 5 the number of downloads to show changed.
 */
public class EventMessage {

    private final int type;
    private final Object object;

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
