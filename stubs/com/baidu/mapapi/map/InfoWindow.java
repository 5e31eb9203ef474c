/*
 * Stand-in for the Baidu map SDK's InfoWindow (the vendor SDK is served by no registry): a view
 * shown on the map above a point (yOffset pixels higher), as BaiduMap.showInfoWindow places it.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
