// Stand-in for the AMap 3D map SDK: CoordinateConverter, whether a point lies where AMap has data (mainland China and near).
package com.amap.api.maps;

public class CoordinateConverter {
    /** The rough box that AMap covers: longitude 73.66..135.05, latitude 3.86..53.55. */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return longitude >= 73.66 && longitude <= 135.05 && latitude >= 3.86 && latitude <= 53.55;
    }
}
