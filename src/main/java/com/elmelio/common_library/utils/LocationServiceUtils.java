/*
 * Reports whether the GPS location provider is enabled and opens the system location settings
 * screen. A caller can use the second method when the first returns false.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

public class LocationServiceUtils {

    /**
     * 获取GPS状态的方法
     *
     * @return true 表示开启
     */

    public static boolean getGpsStatus(Context context) {
        LocationManager locationManager = null;
        // A null context falls back to the application context from Utils.getApp().
        if (context != null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } else {
            locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        }
        // 检查GPS定位是否开启
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        // Also returns false when the location service cannot be obtained.
        return false;

    }


    /**
     * 跳转到系统定位设置页面
     */
    public static void getToOpenGps(Context context) {
        // Unlike getGpsStatus, this needs a non-null context, since it calls startActivity on it
        // directly.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);

    }
}
