/*
 * Runs a started Android service that keeps a notification up and samples the device position
 * through the AMap location client, batching points into a smoothed route that is posted on the
 * event bus. onCreate posts the notification (as foreground on Android O and later), creates the
 * path smoother and starts a timer that every ten seconds destroys the current location client and
 * builds a new single-fix one. Each fix reaches mLocationListener, which drops repeats of the last
 * point and, once five points gather, passes them to PathSmoothTool and posts any non-empty result
 * with event code -1239. onDestroy stops the client, cancels the notification and disposes the
 * timer.
 */
package com.elmelio.location_module.ui.footprint.service;
import io.reactivex.schedulers.Schedulers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.amap.overlay.AMapServicesUtil;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.footprint.utils.PathSmoothTool;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddLineService extends Service {

    private String TAG = AddLineService.class.getSimpleName();

    private MediaPlayer mMediaPlayer;
    AssetFileDescriptor fileDescriptor = null;

    private int locationNotifyId = 999;
    private String CHANNEL_ID_2 = "channel_02";
    private String CHANNEL_ID = "channel_01";
    private int notifyId = 888;
    private Notification locationNotification;
    Notification notification = null;
    private NotificationManager notificationManager;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    private Disposable disposable;

    @Override
    public void onCreate() {
        super.onCreate();
        startTo();
        // pathSmoothTool is assigned before startUpdateNotify runs, so it already exists when the
        // listener receives its first fix.
        pathSmoothTool = new PathSmoothTool();
        playMuteMusic();
        startUpdateNotify();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.e(TAG, "===销毁定位服务===");
        // Releasing the location client first stops further fixes from reaching the listener while
        // the rest of the service is torn down.
        releaseLocation();
        releaseNotify();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // Without disposing, the timer would keep calling initLocation and create new clients
        // after the service is gone.
        releaseDisposable();
        stopSelf();
    }

    /**
     * disposable is only set in startUpdateNotify, hence the null check.
     */
    private void releaseDisposable() {
        if (disposable != null) {
            disposable.dispose();
        }
    }


    private void releaseLocation() {
        if (mLocationClient != null) {
            if (locationNotification != null) {
                // The background-location call is made only once locationNotification has been
                // built; the client is then stopped, destroyed and nulled, so a repeated call here
                // does nothing.
                mLocationClient.disableBackgroundLocation(true);
            }
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    private void releaseNotify() {
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    private void startTo() {
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android O and later a channel must exist before a notification can use it; below O
        // the notification is only posted with notify, not made foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Main Service", importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setDescription("PowerStateService");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);

            //NotificationCompat兼容版本
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setChannelId(CHANNEL_ID)
                    .setContentTitle("智慧城服")
                    .setContentText("路线规划正在定位中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            this.notification = builder.build();

            // The foreground notification uses notifyId, the same id releaseNotify later cancels.
            startForeground(notifyId, notification);
        } else {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle("智慧城服")
                    .setContentText("路线规划正在定位中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                    .setContentIntent(null)
                    .setAutoCancel(true);
            this.notification = builder.build();
            notificationManager.notify(notifyId, notification);

        }
    }


    private void playMuteMusic() {
    }

    private void setMusicSource() {
    }

    /**
     * 每10秒释放并重新发起一次定位
     */
    private void startUpdateNotify() {
        // interval(0, 10) emits at once and then every ten seconds (0 s, 10 s, 20 s...); observeOn
        // moves each release and init pair onto the main thread, where onDestroy also runs.
        disposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The old client is stopped and destroyed before mLocationClient is
                    // overwritten, otherwise it would keep running with no reference left to
                    // release it.
                    releaseLocation();
                    initLocation();
                });
    }

    /**
     * Each client asks for a single high-accuracy fix and then stops; repeated sampling comes from
     * the timer recreating the client. If construction throws, the exception is printed,
     * mLocationClient stays null after the preceding release, and the next tick tries again.
     */
    public void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2 * 1000);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置前台定位通知栏
     */

    private Notification createLocationNotification() {
        // The notification is built lazily and cached, so later calls return the same object; it
        // uses CHANNEL_ID_2, separate from the channel created in startTo.
        if (locationNotification == null) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID_2, "Main Service", importance);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setShowBadge(true);
                channel.setDescription("PowerStateService");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                nm.createNotificationChannel(channel);

                //NotificationCompat兼容版本
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID_2);
                builder.setChannelId(CHANNEL_ID_2)
                        .setContentTitle("智慧城服")
                        .setContentText("智慧城服正在定位中...")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.logo)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
                locationNotification = builder.build();
            } else {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setContentTitle("智慧城服")
                        .setContentText("智慧城服正在定位中...")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.logo)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                        .setContentIntent(null)
                        .setAutoCancel(true);
                locationNotification = builder.build();
            }
        }

        return locationNotification;
    }


    /**
     * oldLatLng is the last point accepted; list buffers new points until five gather, and
     * uploadList holds points waiting for a successful smoothing pass.
     */
    LatLng oldLatLng;
    private List<LatLng> list = new ArrayList<>();
    private List<LatLng> uploadList = new ArrayList<>();
    PathSmoothTool pathSmoothTool;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                MLog.e(TAG, "amapLocation is null!");
            } else if (amapLocation.getErrorCode() != 0) {
                MLog.e(TAG, "amapLocation has exception errorCode:" + amapLocation.getErrorCode());
            } else {
                // The first successful fix is always stored, since there is nothing to compare it
                // to.
                if (oldLatLng == null) {
                    oldLatLng = AMapServicesUtil.amapLocation2LatLng(amapLocation);
                    //存新的点到集合中
                    list.add(oldLatLng);
                } else {
                    LatLng newLatLng = AMapServicesUtil.amapLocation2LatLng(amapLocation);
                    // A fix equal to the previous point is dropped, so a device standing still
                    // adds nothing to the route.
                    if (!oldLatLng.equals(newLatLng)) {
                        oldLatLng = newLatLng;
                        list.add(oldLatLng);
                    }
                }
                // Example: fixes A, A, B, C, D, E give list A, B, C, D, E, which reaches five at E
                // and moves into uploadList. If pathOptimize then returns empty, uploadList keeps
                // those points and the next five are appended, so the next pass smooths ten.
                if (CollectionUtils.size(list) >= 5) {
                    //优化路径
                    uploadList.addAll(list);
                    list.clear();
                    List<LatLng> temp = pathSmoothTool.pathOptimize(uploadList);
                    if (CollectionUtils.isNotEmpty(temp)) {
                        uploadList.clear();
                        MLog.e(TAG, "得到了合理数据 发送给Activity绘制");
                        // Receivers get the smoothed list, not the raw fixes; uploadList was
                        // cleared just before, so the next batch starts fresh.
                        EventBusUtils.post(-1239, temp);
                    }
                }
                // Logged for every successful fix, including ones dropped as duplicates.
                MLog.e(TAG, "longitude:" + amapLocation.getLongitude() + ",latitude：" + amapLocation.getLatitude());
            }

        }
    };
}
