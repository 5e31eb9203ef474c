/*
 * Stand-in for the Baidu map SDK's MapStatus (the vendor SDK is served by no registry): the
 * map's centre, zoom level, rotation and overlook. A status built by the Builder holds only the
 * values that were set (the others are NaN / null) and changes only those when applied.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float rotate, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
    }

    /**
     * @return this status's set values laid over {@code base}
     */
    MapStatus over(MapStatus base) {
        return new MapStatus(target != null ? target : base.target,
                Float.isNaN(zoom) ? base.zoom : zoom,
                Float.isNaN(rotate) ? base.rotate : rotate,
                Float.isNaN(overlook) ? base.overlook : overlook);
    }

    public static final class Builder {

        private LatLng target;
        private float zoom = Float.NaN;
        private float rotate = Float.NaN;
        private float overlook = Float.NaN;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook);
        }
    }
}
