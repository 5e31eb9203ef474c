/*
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener (the vendor SDK is served by
 * no registry). LocationClient hands each location to onReceiveLocation; the hot-spot and
 * diagnostic callbacks are never raised here and do nothing by default.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
