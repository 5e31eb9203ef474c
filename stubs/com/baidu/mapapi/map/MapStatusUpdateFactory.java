/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the vendor SDK is served by no
 * registry): makes status changes for BaiduMap.animateMapStatus.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(new MapStatus.Builder().zoom(zoom).build());
    }
}
