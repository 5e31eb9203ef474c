/*
 * Stand-in for the EZVIZ open SDK's EZOpenSDK (the vendor SDK is served by no registry).
 * initLib checks the app key, which is the SDK's licence check: it always refuses (returns
 * false) and makes no key. The instance still exists so the app goes on: device probes throw a
 * BaseException with the app-key error, and players play no video (see EZPlayer).
 */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

public class EZOpenSDK {

    /** Error code of every call made after the app key was refused. */
    public static final int ERROR_APP_KEY_REFUSED = 10017;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private volatile String accessToken;

    private EZOpenSDK() {
    }

    public static boolean initLib(Application application, String appKey) {
        return false;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        throw new BaseException("app key refused, device " + deviceSerial + " not probed", ERROR_APP_KEY_REFUSED);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        if (player != null) {
            player.release();
        }
    }
}
