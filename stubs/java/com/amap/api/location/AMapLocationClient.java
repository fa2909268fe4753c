// Stand-in for the AMap location SDK: AMapLocationClient. As a device would, it reports the
// position that the run sets (system properties amap.lat and amap.lng, read at each fix) to the
// listener on the main thread, once or every interval; with no position set it reports a failed
// fix (ERROR_CODE_FAILURE_LOCATION). The address comes from the places file (see Places).
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate(option.isNeedAddress());
            if (listener != null) listener.onLocationChanged(location);
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Does nothing in this stub; in the AMap SDK this keeps locating in the background by running
     * as a foreground service that shows the given notification.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation locate(boolean needAddress) {
        String lat = System.getProperty("amap.lat"), lng = System.getProperty("amap.lng");
        AMapLocation location = new AMapLocation("lbs");
        if (lat == null || lng == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no position: the device reported none");
            return location;
        }
        location.setLatitude(Double.parseDouble(lat));
        location.setLongitude(Double.parseDouble(lng));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        if (needAddress) {
            String[] place = Places.nearest(location.getLatitude(), location.getLongitude(), 1000);
            if (place != null) {
                location.setCountry("中国");
                location.setProvince(place[2]);
                location.setCity(place[3]);
                location.setDistrict(place[4]);
                location.setStreet(place[5]);
                location.setNumber(place[6]);
                location.setAoiName(place[7]);
                location.setAddress(place[8]);
                location.setDescription(place[8]);
            }
        }
        return location;
    }
}
