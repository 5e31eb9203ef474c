package com.ellelor.csms.business.common.downloaoffline.event;

/**
 * Event of the offline data download posted on the EventBus: type 1 initialised, 2 finished,
 * 3 progress, 4 paused, 6 initialisation failed; object is the OfflinePeriodInfo concerned.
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
