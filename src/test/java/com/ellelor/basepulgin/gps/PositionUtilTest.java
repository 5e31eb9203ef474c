/*
 * Pins PositionUtil's conversions between WGS-84, GCJ-02 and BD-09 to fixed reference outputs
 * within 1e-9 degrees. It also checks that a WGS-84→GCJ-02→BD-09 round trip and back lands within
 * 5e-5 degrees, and that points outside China pass through the WGS-84/GCJ-02 conversions
 * unchanged.
 */
package com.ellelor.basepulgin.gps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PositionUtilTest {
    /**
     * 1e-9 degrees is about 0.1 mm, so any change to the formulas or constants shows up in the
     * known-point tests.
     */
    private static final double EPS = 1e-9;

    @Test
    public void wgs84ToGcj02KnownPoint() {
        // Arguments are latitude, then longitude; this point moves about 0.00140° north and
        // 0.00624° east.
        Gps gcj = PositionUtil.gps84_To_Gcj02(39.915, 116.404);
        assertEquals(39.91640428150164, gcj.getWgLat(), EPS);
        assertEquals(116.41024449916938, gcj.getWgLon(), EPS);
    }

    @Test
    public void gcj02ToWgs84KnownPoint() {
        // The inverse applies the forward offset with the opposite sign: 39.915 − 0.00140428 and
        // 116.404 − 0.00624450 give exactly these mirrored values.
        Gps wgs = PositionUtil.gcj_To_Gps84(39.915, 116.404);
        assertEquals(39.91359571849836, wgs.getWgLat(), EPS);
        assertEquals(116.39775550083061, wgs.getWgLon(), EPS);
    }

    @Test
    public void baiduConversionsKnownPoints() {
        Gps bd = PositionUtil.gcj02_To_Bd09(39.915, 116.404);
        assertEquals(39.92133699351021, bd.getWgLat(), EPS);
        assertEquals(116.41036949371029, bd.getWgLon(), EPS);
        // The reverse Baidu step moves the same input down by about 0.00634° and 0.00637°, close
        // to but not exactly the forward step's rise of 0.00634° and 0.00637°, so the two are not
        // exact inverses.
        Gps gcj = PositionUtil.bd09_To_Gcj02(39.915, 116.404);
        assertEquals(39.90865673957631, gcj.getWgLat(), EPS);
        assertEquals(116.39762729119315, gcj.getWgLon(), EPS);
    }

    @Test
    public void wgs84ToGcj02ToBd09AndBackStaysWithinAFewMetres() {
        double lat = 30.657, lon = 104.066;
        Gps gcj = PositionUtil.gps84_To_Gcj02(lat, lon);
        Gps bd = PositionUtil.gcj02_To_Bd09(gcj.getWgLat(), gcj.getWgLon());
        Gps gcjBack = PositionUtil.bd09_To_Gcj02(bd.getWgLat(), bd.getWgLon());
        Gps wgsBack = PositionUtil.gcj_To_Gps84(gcjBack.getWgLat(), gcjBack.getWgLon());
        // 1e-4 degrees is about 11 m; the single-step GCJ-02 inverse is good to a couple of metres
        assertEquals(lat, wgsBack.getWgLat(), 5e-5);
        assertEquals(lon, wgsBack.getWgLon(), 5e-5);
    }

    @Test
    public void outsideChinaNoOffsetIsApplied() {
        // Paris lies outside the area that gets the offset, so both directions must return the
        // input exactly, hence the delta of 0.
        Gps paris = PositionUtil.gps84_To_Gcj02(48.8566, 2.3522);
        assertEquals(48.8566, paris.getWgLat(), 0);
        assertEquals(2.3522, paris.getWgLon(), 0);
        Gps back = PositionUtil.gcj_To_Gps84(48.8566, 2.3522);
        assertEquals(48.8566, back.getWgLat(), 0);
        assertEquals(2.3522, back.getWgLon(), 0);
    }
}
