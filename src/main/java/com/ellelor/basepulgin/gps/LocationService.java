/*
 * Wraps one static Baidu LocationClient that every instance shares. The first constructor creates
 * it with default options under objLock; later instances reuse it and do not reapply their own
 * options. Listeners are added to and removed from the shared client. start and stop act only when
 * the running state needs to change.
 */
package com.ellelor.basepulgin.gps;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务，应用里只建一个（AppContext.locationService）。页面注册自己的监听后 start，离开时
 * unregisterListener 并 stop。
 */
public class LocationService {
    /**
     * 定位间隔，毫秒
     */
    private static final int SCAN_SPAN = 3000;

    /**
     * Static, so the context passed to the first constructor is the one the client keeps.
     */
    private static LocationClient client = null;
    private static final Object objLock = new Object();
    /**
     * Cached per instance by getDefaultLocationClientOption; the shared client only receives the
     * option of the instance that created it.
     */
    private LocationClientOption mOption;

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            // A null listener is rejected with false instead of being registered.
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 换定位参数；正在定位时先停下，要重新 start 才按新参数定位
     */
    public static boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
        return true;
    }

    /**
     * 默认参数：打开 GPS，百度经纬度坐标，带地址，每 3 秒一次
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setOpenGps(true);
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(SCAN_SPAN);
            mOption.setIsNeedAddress(true);
        }
        return mOption;
    }

    public void start() {
        synchronized (objLock) {
            // The null check and the isStarted guard make a second start while running do nothing.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
