/*
 * Stand-in for the Baidu map SDK's Marker (the vendor SDK is served by no registry): a marker
 * on the map; it draws its icon (or a plain dot without one) with the icon's bottom centre on
 * its position.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private static final float DOT_RADIUS_DP = 8;

    private LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
        this.position = options.position;
        this.icon = options.icon;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * @return the screen area the marker covers, or null when it has no position
     */
    RectF bounds(MapView view) {
        if (position == null) {
            return null;
        }
        PointF p = view.toScreen(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getResources());
        if (bitmap == null) {
            float r = DOT_RADIUS_DP * view.getResources().getDisplayMetrics().density;
            return new RectF(p.x - r, p.y - r, p.x + r, p.y + r);
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        RectF r = bounds(view);
        if (r == null) {
            return;
        }
        Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getResources());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, r.left, r.top, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
        }
    }
}
