/*
 * Stand-in for the Baidu map SDK's MapView (the vendor SDK is served by no registry). It is a
 * plain view with no map tiles: it fills its area with the map type's colour, draws the
 * BaiduMap's overlays and location dot on a flat north-up Web Mercator projection of the current
 * status (256 dp per world width at zoom 0; rotation and overlook are kept but not drawn), and
 * holds the shown InfoWindow's view as its child. Touches go to the BaiduMap's listeners: a tap
 * on a marker or the map, a double tap, a long press (which starts dragging a draggable marker)
 * and a drag, which pans the map. Between onPause and onResume it draws nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Projects map points to pixels from the current MapStatus so that overlays, the location dot and
 * the info window line up, and turns touches back into map positions for the BaiduMap listeners.
 * The only gesture that changes the status is a one-finger scroll, which recentres the map,
 * calling statusChangeStart on the first scroll and statusChangeFinish on release. Unlike the
 * Baidu SDK's view, pinching does not zoom, and no gesture rotates or tilts the map.
 */
public final class MapView extends FrameLayout {

    private static final double TILE_SIZE_DP = 256;
    private static final double EARTH_RADIUS = 6378137;
    private static final double MAX_LATITUDE = 85.05112878;
    private static final int NORMAL_COLOR = 0xFFF2EFE9;
    private static final int SATELLITE_COLOR = 0xFF2F3B2C;
    private static final int LOCATION_COLOR = 0xFF1E88E5;
    private static final int ACCURACY_COLOR = 0x331E88E5;
    private static final float LOCATION_DOT_DP = 6;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private InfoWindow infoWindow;
    private boolean paused;
    private boolean panning;
    private Marker dragging;

    private final Runnable relayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        map = new BaiduMap(this);
        gestures = new GestureDetector(context, new Gestures());
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    /**
     * Drops the map's overlays and info window; the view is not used afterwards.
     */
    public void onDestroy() {
        map.clear();
        dragging = null;
    }

    void setInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window != null && window.view != null) {
            if (window.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    void statusChanged() {
        postInvalidate();
        if (infoWindow != null) {
            post(relayout);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindow.view != null && infoWindow.position != null) {
            View child = infoWindow.view;
            PointF p = toScreen(infoWindow.position);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int t = Math.round(p.y) - infoWindow.yOffset - h;
            child.layout(l, t, l + w, t + h);
        }
    }

    // ---- projection ----

    private double worldSize() {
        return TILE_SIZE_DP * getResources().getDisplayMetrics().density
                * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng point) {
        LatLng centre = map.getMapStatus().target;
        double size = worldSize();
        float x = (float) ((mercatorX(point.longitude) - mercatorX(centre.longitude)) * size + getWidth() / 2.0);
        float y = (float) ((mercatorY(point.latitude) - mercatorY(centre.latitude)) * size + getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        LatLng centre = map.getMapStatus().target;
        double size = worldSize();
        double mx = mercatorX(centre.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(centre.latitude) + (y - getHeight() / 2.0) / size;
        double longitude = mx * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }

    float metresToPixels(double metres, double latitude) {
        double metresPerPixel = Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS / worldSize();
        return (float) (metres / metresPerPixel);
    }

    Path toPath(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        if (paused) {
            return;
        }
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? SATELLITE_COLOR : NORMAL_COLOR);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.isVisible()) {
                overlay.draw(canvas, this, paint);
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            drawMyLocation(canvas, data);
        }
    }

    private void drawMyLocation(Canvas canvas, MyLocationData data) {
        LatLng position = new LatLng(data.latitude, data.longitude);
        PointF p = toScreen(position);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ACCURACY_COLOR);
        canvas.drawCircle(p.x, p.y, metresToPixels(data.accuracy, data.latitude), paint);
        BitmapDescriptor icon = map.getLocationConfiguration().customMarker;
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getResources());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, paint);
            return;
        }
        float r = LOCATION_DOT_DP * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, r * 1.3f, paint);
        paint.setColor(LOCATION_COLOR);
        canvas.drawCircle(p.x, p.y, r, paint);
    }

    // ---- touches ----

    private Marker markerAt(float x, float y) {
        List<Overlay> overlays = map.getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && overlay.isVisible()) {
                RectF bounds = ((Marker) overlay).bounds(this);
                if (bounds != null && bounds.contains(x, y)) {
                    return (Marker) overlay;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        int action = event.getActionMasked();
        if (dragging != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                dragging.setPosition(fromScreen(event.getX(), event.getY()));
                if (map.markerDragListener != null) {
                    map.markerDragListener.onMarkerDrag(dragging);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                Marker marker = dragging;
                dragging = null;
                if (map.markerDragListener != null) {
                    map.markerDragListener.onMarkerDragEnd(marker);
                }
            }
            return true;
        }
        gestures.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            map.statusChangeFinish();
        }
        return true;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Marker marker = markerAt(e.getX(), e.getY());
            if (marker != null && map.markerClickListener != null) {
                map.markerClickListener.onMarkerClick(marker);
            } else if (map.mapClickListener != null) {
                map.mapClickListener.onMapClick(fromScreen(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (map.mapDoubleClickListener != null) {
                map.mapDoubleClickListener.onMapDoubleClick(fromScreen(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Marker marker = markerAt(e.getX(), e.getY());
            if (marker != null && marker.isDraggable()) {
                dragging = marker;
                if (map.markerDragListener != null) {
                    map.markerDragListener.onMarkerDragStart(marker);
                }
            } else if (map.mapLongClickListener != null) {
                map.mapLongClickListener.onMapLongClick(fromScreen(e.getX(), e.getY()));
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!panning) {
                panning = true;
                map.statusChangeStart(BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
            }
            MapStatus status = map.getMapStatus();
            LatLng centre = fromScreen(getWidth() / 2f + distanceX, getHeight() / 2f + distanceY);
            map.setStatus(new MapStatus(centre, status.zoom, status.rotate, status.overlook));
            return true;
        }
    }
}
