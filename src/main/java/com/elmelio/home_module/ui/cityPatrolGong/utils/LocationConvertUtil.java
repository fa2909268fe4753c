/*
 * Converts one WGS-84 latitude/longitude pair to GCJ-02 and keeps no state between calls. A point
 * outside a fixed latitude/longitude box is returned as given. Otherwise, two polynomial-plus-sine
 * terms are evaluated at the point's offset from (35, 105), and wgs2gcj scales the shift they give
 * into degrees using the ellipsoid's curvature at that latitude.
 */
package com.elmelio.home_module.ui.cityPatrolGong.utils;

/**
 * Turns a GPS (WGS-84) position into the one the map uses (GCJ-02), by the published offset
 * formula of GCJ-02. Positions outside China are returned as they are.
 */
public class LocationConvertUtil {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** Returns {latitude, longitude} in GCJ-02. */
    public static double[] wgs2gcj(double lat, double lon) {
        // The box is a coarse rectangle, not a border. For example, lat 60 fails the last test and
        // comes back as {60, lon} in a new array.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        // Both terms take the longitude offset first and the latitude offset second, matching x
        // and y in the helpers.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
