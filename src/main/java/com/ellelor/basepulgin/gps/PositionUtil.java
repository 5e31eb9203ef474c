/*
 * Converts points between WGS84, GCJ-02 and BD-09 with closed-form formulas, and each call returns
 * a new Gps. WGS84 and GCJ-02 differ by the offset from delta. That offset is built from the
 * transformLat/transformLon polynomials around latitude 35, longitude 105 and scaled to degrees
 * with the ellipsoid constants. The BD-09 pair shifts the point and adjusts its radius and angle
 * about the origin. To go from raw GPS to BD-09, chain gps84_To_Gcj02 and then gcj02_To_Bd09.
 */
package com.ellelor.basepulgin.gps;

/**
 * 坐标系转换：
 * WGS84 为 GPS 原始坐标；GCJ-02 为国测局坐标（火星坐标，高德、腾讯和系统地图用）；BD-09 为百度坐标。
 * 中国境外不做 WGS84 和 GCJ-02 之间的偏移。
 */
public class PositionUtil {
    private static final double PI = 3.1415926535897932384626;
    /**
     * 百度坐标加密用的 π*3000/180
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    /**
     * 克拉索夫斯基椭球长半轴
     */
    private static final double A = 6378245.0;
    /**
     * 克拉索夫斯基椭球第一偏心率的平方
     */
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS84 转 GCJ-02
     */
    public static Gps gps84_To_Gcj02(double lat, double lon) {
        // Outside the box the point is returned unchanged; e.g. Paris (48.85, 2.35) fails the
        // longitude test.
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        double[] d = delta(lat, lon);
        return new Gps(lat + d[0], lon + d[1]);
    }

    /**
     * GCJ-02 转 WGS84。用 GCJ-02 点本身的偏移量反推，误差在 1 到 2 米左右。
     */
    public static Gps gcj_To_Gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        double[] d = delta(lat, lon);
        return new Gps(lat - d[0], lon - d[1]);
    }

    /**
     * GCJ-02 转 BD-09
     */
    public static Gps gcj02_To_Bd09(double gg_lat, double gg_lon) {
        // Neither BD-09 method checks outOfChina, so they apply to any point.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new Gps(bd_lat, bd_lon);
    }

    /**
     * BD-09 转 GCJ-02
     */
    public static Gps bd09_To_Gcj02(double bd_lat, double bd_lon) {
        // Undoes gcj02_To_Bd09 in reverse order: it removes the fixed shift first, then reverses
        // the radius and angle tweaks.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new Gps(gg_lat, gg_lon);
    }

    /**
     * 粗略的中国范围：经度 72.004 到 137.8347，纬度 0.8293 到 55.8271
     */
    public static boolean outOfChina(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        return lat < 0.8293 || lat > 55.8271;
    }

    /**
     * WGS84 到 GCJ-02 的偏移量 {纬度, 经度}，单位为度
     */
    private static double[] delta(double lat, double lon) {
        // The polynomials take offsets from longitude 105 and latitude 35; e.g. (39.9, 116.4)
        // becomes x 11.4, y 4.9.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic becomes 1 - EE·sin²(lat), the term used in both radii of curvature below.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian arc length of one degree turns the latitude offset into
        // degrees; the next line does the same for longitude with the parallel's radius, which
        // shrinks with cos(lat).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
