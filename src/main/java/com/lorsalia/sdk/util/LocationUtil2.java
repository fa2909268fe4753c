/*
 * Reports location as on when the GPS provider or the network provider is enabled.
 */
package com.lorsalia.sdk.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil2 {
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled||network_enabled;
    }
}
