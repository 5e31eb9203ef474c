/*
 * Stand-in for the EZVIZ SDK's EZProbeDeviceInfo (the vendor SDK is served by no registry): what
 * EZOpenSDK.probeDeviceInfo learns of a device (status 1 = online). The stand-in's probe always
 * fails (the app key is refused), so none is made by it.
 */
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {

    private final int status;

    public EZProbeDeviceInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
