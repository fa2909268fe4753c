/*
 * A started service that keeps an AMap location client running in background mode. onCreate sets
 * up the client to locate every 10 seconds with address data and no cache. It then attaches the
 * notification from LcAliveNotificationUtil through enableBackgroundLocation and starts locating.
 * onDestroy undoes these steps in reverse order and deletes the notification channel.
 */
package com.elmelio.lc_library.alive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LcKeepAliveService extends Service {

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (null == mLocationClient) {
            try {
                // Setup exceptions are caught and printed, and the service keeps running, possibly
                // without location updates.
                mLocationClient = new AMapLocationClient(this.getApplicationContext());

                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setOnceLocation(false);
                mLocationOption.setLocationCacheEnable(false);
                // The interval is in milliseconds: 10 * 1000 gives 10 seconds between fixes,
                // repeated because once-location is off.
                mLocationOption.setInterval(10 * 1000);
                mLocationOption.setNeedAddress(true);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // 设置定位监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {

                    }
                });
                // 设置开启定位的时候使用后台定位
                mLocationClient.enableBackgroundLocation(LcAliveNotificationUtil.NOTIFICATION_ID,
                        LcAliveNotificationUtil.buildNotification(getApplicationContext()));
                // 启动定位
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean stopService(Intent name) {
        // Deletes the notification channel before stopping the service named by the intent.
        LcAliveNotificationUtil.deleteNotification(getApplicationContext());
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        if (null != mLocationClient) {
            // Background mode is switched off first, with true also removing its notification;
            // location is then stopped and the client released. Nulling the field lets the guard
            // in a later onCreate build a fresh client.
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        LcAliveNotificationUtil.deleteNotification(getApplicationContext());
        super.onDestroy();
    }
}
