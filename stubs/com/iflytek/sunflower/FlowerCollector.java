/*
 * Stand-in for the iFlytek usage-statistics collector FlowerCollector (the vendor SDK is served
 * by no registry). Nothing is sent anywhere: events are only counted in memory.
 */
package com.iflytek.sunflower;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FlowerCollector {

    private static final Map<String, Integer> EVENTS = new HashMap<String, Integer>();

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = EVENTS.get(eventId);
        EVENTS.put(eventId, count == null ? 1 : count + 1);
    }
}
