/*
 * Stand-in for the Baidu map SDK's MapPoi (the vendor SDK is served by no registry): a point of
 * interest on the map. This stand-in map shows no POIs, so none is ever tapped; the class is the
 * argument type of OnMapClickListener.onMapPoiClick.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {

    private final LatLng position;

    public MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
