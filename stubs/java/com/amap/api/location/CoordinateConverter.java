// Stand-in for the AMap location SDK: CoordinateConverter, whether a point lies where AMap has data (mainland China and near).
package com.amap.api.location;

public class CoordinateConverter {
    /** The rough box that AMap covers: longitude 73.66..135.05, latitude 3.86..53.55. */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return com.amap.api.maps.CoordinateConverter.isAMapDataAvailable(latitude, longitude);
    }
}
