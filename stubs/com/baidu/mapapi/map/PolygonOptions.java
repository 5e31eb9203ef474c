/*
 * Stand-in for the Baidu map SDK's PolygonOptions (the vendor SDK is served by no registry): a
 * closed shape through points in order, filled and outlined.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {

    private List<LatLng> points = new ArrayList<LatLng>();
    private int fillColor = 0xFF000000;
    private Stroke stroke = new Stroke(5, 0xFF000000);

    /**
     * The points are copied, so later changes to the caller's list do not change the shape.
     */
    public PolygonOptions points(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        if (points.size() < 3) {
            return;
        }
        Path path = view.toPath(points, true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }
}
