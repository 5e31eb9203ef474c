/*
 * Requests one Baidu location fix and hands it to the caller's listener. The constructor registers
 * an internal listener and a one-shot option set. doLocation starts the client, and the first
 * result stops it before it is forwarded.
 */
package com.ellelor.basepulgin.gps;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单次定位：doLocation 开始定位，收到第一个结果后交给监听并停止。
 */
public class BDLocationUtils {
    private LocationClient mLocationClient;
    private BDAbstractLocationListener mListener;

    private final BDAbstractLocationListener onceListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping first lets a later doLocation start a fresh request.
            stopLocation();
            if (mListener != null) {
                mListener.onReceiveLocation(location);
            }
        }
    };

    public BDLocationUtils(Context context, BDAbstractLocationListener listener) {
        mListener = listener;
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(onceListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // A scan span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
    }

    public void doLocation() {
        // Calling again while a request is running does nothing.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public void stopLocation() {
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }
}
