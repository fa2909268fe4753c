/*
 * Drives continuous location for one listener. The client is built by init on the first successful
 * start and reused until onDestroy drops it, after which a later start builds a fresh one. The
 * running flag follows only the start, stop and destroy calls made here, not the client's own
 * state.
 */
package com.elmelio.common_library.widgets.amap.location;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.MLog;

/**
 * Continuous location through the AMap location client. Every fix goes to
 * ILocationListener.gaodeLocationSuccessful (the caller checks its error code); a missing location
 * permission or a client that can't start goes to gaodeLocationFailt.
 */
public class LocationUtil {
    private static final String TAG = LocationUtil.class.getSimpleName();

    private final ILocationListener listener;
    private AMapLocationClient locationClient;
    private final int time; // 定位超时（秒）
    private boolean running;

    public LocationUtil(ILocationListener listener) {
        this(listener, 10);
    }

    public LocationUtil(ILocationListener listener, int time) {
        this.listener = listener;
        this.time = time;
    }

    /**
     * Returns true when a client already exists or was built now; on a build failure it logs and
     * leaves locationClient null, so the next start tries again.
     */
    private boolean init() {
        if (locationClient != null) {
            return true;
        }
        try {
            locationClient = new AMapLocationClient(Utils.getApp());
        } catch (Exception e) {
            MLog.e(TAG, "定位初始化失败：" + e);
            return false;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Not a single fix: the client keeps locating every 2000 ms, each fix with an address, in
        // high-accuracy mode.
        option.setOnceLocation(false);
        option.setNeedAddress(true);
        option.setInterval(2000);
        // time is in seconds, so the default 10 gives a 10000 ms timeout; the long multiply keeps
        // large values from overflowing an int.
        option.setHttpTimeOut(time * 1000L);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(aMapLocation -> {
            if (listener != null) {
                listener.gaodeLocationSuccessful(aMapLocation);
            }
        });
        return true;
    }

    /**
     * 开始连续定位
     */
    public void startContinueLocation() {
        // Either fine or coarse permission is enough to proceed.
        boolean granted = ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // With no permission, or a client that can't be built, the listener hears of the failure
        // and running keeps its previous value.
        if (!granted || !init()) {
            if (listener != null) {
                listener.gaodeLocationFailt();
            }
            return;
        }
        running = true;
        locationClient.startLocation();
    }

    /**
     * 停止连续定位
     */
    public void stopContinueLocation() {
        running = false;
        // A stop before any start does nothing more than clear the flag, since there is no client
        // yet.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void onDestroy() {
        running = false;
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is released and dropped, so this object can still be started again later
            // with a new client.
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
