/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the vendor SDK is served by no registry): a
 * change to the map status, made by MapStatusUpdateFactory and applied by BaiduMap.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return change.over(current);
    }
}
