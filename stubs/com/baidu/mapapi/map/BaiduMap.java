/*
 * Stand-in for the Baidu map SDK's BaiduMap (the vendor SDK is served by no registry): the map
 * state behind a MapView. It keeps the overlays, info window, status, map type and location
 * layer as they are set and has the MapView redraw; the MapView reports taps, long presses,
 * double taps, pans and marker drags to the listeners set here. There are no map tiles or POIs.
 */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 4;
    private static final float MAX_ZOOM = 21;

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow;
    /** The SDK's initial view: Beijing city centre at zoom 12. */
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean poiShown = true;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);

    OnMapClickListener mapClickListener;
    OnMapDoubleClickListener mapDoubleClickListener;
    OnMapLongClickListener mapLongClickListener;
    OnMapStatusChangeListener mapStatusChangeListener;
    OnMapTouchListener mapTouchListener;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        synchronized (overlays) {
            overlays.add(overlay);
        }
        redraw();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<Overlay>();
        for (OverlayOptions option : options) {
            added.add(option.createOverlay(this));
        }
        synchronized (overlays) {
            overlays.addAll(added);
        }
        redraw();
        return added;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        redraw();
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        synchronized (overlays) {
            overlays.clear();
        }
        hideInfoWindow();
        redraw();
    }

    /**
     * @return the overlays in drawing order: shapes, then markers, each by z-index
     */
    List<Overlay> getOverlays() {
        List<Overlay> sorted;
        synchronized (overlays) {
            sorted = new ArrayList<Overlay>(overlays);
        }
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                boolean am = a instanceof Marker;
                boolean bm = b instanceof Marker;
                if (am != bm) {
                    return am ? 1 : -1;
                }
                return a.getZIndex() - b.getZIndex();
            }
        });
        return sorted;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.setInfoWindow(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            view.setInfoWindow(null);
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * The new status is applied at once, with start, one change and finish reported back to back,
     * whereas the SDK moves the map over an animation and reports changes along the way.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        statusChangeStart(OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        setStatus(update.applyTo(status));
        statusChangeFinish();
    }

    void statusChangeStart(int reason) {
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeStart(status);
            mapStatusChangeListener.onMapStatusChangeStart(status, reason);
        }
    }

    /**
     * Sets a new status, with the zoom kept within the map's levels.
     */
    void setStatus(MapStatus next) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        status = new MapStatus(next.target, zoom, next.rotate, next.overlook);
        view.statusChanged();
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChange(status);
        }
    }

    void statusChangeFinish() {
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * Any type other than normal and satellite is ignored here, including the SDK's blank map
     * type.
     */
    public void setMapType(int type) {
        if (type == MAP_TYPE_NORMAL || type == MAP_TYPE_SATELLITE) {
            mapType = type;
            redraw();
        }
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * The flag is stored but changes nothing drawn, whereas the SDK shows or hides its base-map
     * POI labels.
     */
    public void showMapPoi(boolean show) {
        poiShown = show;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        redraw();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        if (configuration != null) {
            myLocationConfiguration = configuration;
            redraw();
        }
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        mapDoubleClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    void redraw() {
        view.postInvalidate();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }
}
