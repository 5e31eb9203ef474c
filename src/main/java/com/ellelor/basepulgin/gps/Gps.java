/*
 * A plain mutable holder for one latitude/longitude pair, returned by the coordinate conversions.
 */
package com.ellelor.basepulgin.gps;

/**
 * 一个经纬度点。PositionUtil 的各个转换都用它返回结果，不论转换到哪个坐标系，纬度都在 wgLat、经度都在 wgLon。
 */
public class Gps {
    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public void setWgLat(double wgLat) {
        this.wgLat = wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    public void setWgLon(double wgLon) {
        this.wgLon = wgLon;
    }

    @Override
    public String toString() {
        // Latitude first, e.g. "39.9,116.4".
        return wgLat + "," + wgLon;
    }
}
