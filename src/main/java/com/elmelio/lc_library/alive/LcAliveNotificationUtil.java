/*
 * Builds and clears the ongoing notification used for background location. On Android O and later
 * it creates a channel whose id is the package name and builds the notification on that channel;
 * earlier versions build without a channel. The title is the app label read from the package info.
 * deleteNotification removes that same channel, or on older versions cancels all of the app's
 * notifications.
 */
package com.elmelio.lc_library.alive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import com.elmelio.lc_library.R;

public class LcAliveNotificationUtil {

    /**
     * Fixed id that LcKeepAliveService passes to the location client along with the built
     * notification.
     */
    public final static int NOTIFICATION_ID = 147258369;

    public static Notification buildNotification(Context context) {

        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Using the package name as the channel id lets deleteNotification find the channel
            // again without storing it.
            String channelId = context.getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "LcBackgroundLocation", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            // Creating a channel that already exists under this id does not fail, so
            // buildNotification can be called repeatedly.
            manager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(getAppName(context))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        // build() exists from Jelly Bean on; older versions fall back to getNotification().
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    /**
     * 删除通知
     */
    public static void deleteNotification(Context context) {
        try {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Deleting the channel also removes its notifications; before O there are no channels,
            // so every notification of this app is cancelled instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getPackageName();
                manager.deleteNotificationChannel(channelId);
            } else {
                manager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用的名称
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is the label's string resource id. For a label given as a literal string it
            // is 0, getString then throws, and the method returns the empty string.
            int labelRid = mPackageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName;
    }
}
