/*
 * Stand-in for the Baidu location SDK's LocationClient (the vendor SDK is served by no
 * registry). There is no positioning engine: each start() and requestLocation() delivers one
 * location, on the main thread, to every registered listener. The location is the one the system
 * property "stubs.location" gives as "lat,lng[,address]" (the address only when the option asks
 * for it); when the property is unset or unreadable the result is a failed location of type
 * BDLocation.TypeServerError.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "stubs.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            List<BDAbstractLocationListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<BDAbstractLocationListener>(listeners);
            }
            for (BDAbstractLocationListener listener : copy) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        // no location service to bind to, so the context is not kept
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * @return 0 when a location is on its way, 1 when the client is not started
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(deliver);
        return 0;
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.setCoorType(option.getCoorType());
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return location;
        }
        String[] parts = value.split(",", 3);
        if (parts.length < 2) {
            return location;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            location.setLatitude(latitude);
            location.setLongitude(longitude);
        } catch (NumberFormatException e) {
            return location;
        }
        location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (parts.length == 3 && option.isNeedAddress()) {
            location.setAddrStr(parts[2].trim());
        }
        return location;
    }
}
