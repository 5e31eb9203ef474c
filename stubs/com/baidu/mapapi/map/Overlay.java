/*
 * Stand-in for the Baidu map SDK's Overlay (the vendor SDK is served by no registry): one thing
 * shown on a BaiduMap (marker, circle, line, polygon), kept until removed or the map is cleared.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

public class Overlay {

    final BaiduMap map;
    final OverlayOptions options;
    private final Bundle extraInfo;
    private final int zIndex;
    private final boolean visible;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
        this.extraInfo = options.extraInfo;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    void draw(Canvas canvas, MapView view, Paint paint) {
        options.draw(canvas, view, paint);
    }
}
