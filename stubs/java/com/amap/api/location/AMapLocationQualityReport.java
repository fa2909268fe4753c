// Stand-in for the AMap location SDK: AMapLocationQualityReport, the state of the device's location sources.
package com.amap.api.location;

public class AMapLocationQualityReport {
    public static final int GPS_STATUS_OK = 0;

    public int getGPSStatus() {
        return GPS_STATUS_OK;
    }
}
