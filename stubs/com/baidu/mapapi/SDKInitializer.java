/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the vendor SDK is served by no registry).
 * There is no map engine or key to check: it keeps the application context and the coordinate
 * type the app declares for its points (BD09LL until set, as in the SDK).
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context applicationContext;
    private static CoordType coordType = CoordType.BD09LL;

    public static synchronized void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setCoordType(CoordType type) {
        if (type != null) {
            coordType = type;
        }
    }

    public static synchronized CoordType getCoordType() {
        return coordType;
    }
}
