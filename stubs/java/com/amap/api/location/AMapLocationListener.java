// Stand-in for the AMap location SDK: AMapLocationListener, hears each position fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
