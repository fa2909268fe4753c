/*
 * Converts a fix from the location SDK into the map SDK's LatLng, keeping latitude and longitude
 * unchanged.
 */
package com.elmelio.common_library.widgets.amap.overlay;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

/**
 * Conversions between the AMap SDKs' types.
 */
public class AMapServicesUtil {

    public static LatLng amapLocation2LatLng(AMapLocation location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
