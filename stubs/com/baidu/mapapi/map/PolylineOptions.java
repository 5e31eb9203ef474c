/*
 * Stand-in for the Baidu map SDK's PolylineOptions (the vendor SDK is served by no registry): a
 * line through points in order, of a width in pixels and a colour.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private int width = 5;
    private int color = 0xFF000000;
    private List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * The points are copied, so later changes to the caller's list do not move the line.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        if (points.size() < 2) {
            return;
        }
        Path path = view.toPath(points, false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
