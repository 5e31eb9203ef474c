/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the vendor SDK is served by no registry): the
 * description of something to put on the map; BaiduMap.addOverlay turns it into an Overlay.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

public abstract class OverlayOptions {

    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    Overlay createOverlay(BaiduMap map) {
        return new Overlay(map, this);
    }

    /**
     * Draws the shape this options describes; markers draw themselves (see Marker).
     */
    void draw(Canvas canvas, MapView view, Paint paint) {
    }
}
