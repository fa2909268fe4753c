/*
 * Accelerometer listener that counts any axis reading of 15 or more in either direction as a
 * shake. A shake sends a tracking event and opens the daily report page with showPosition "1".
 * lastShakeTime throttles this: shakes within 2000 ms of the last accepted one are ignored.
 */
package com.elmelio.main_module.ui.main.listener;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.utils.BuryingPointUtils;

/**
 * 首页摇一摇写日报：加速度超过阈值视为摇动，打开写日报页，两次跳转至少间隔 2 秒
 */
public class MySensorEventListener implements SensorEventListener {

    private static final float SHAKE_THRESHOLD = 15f;
    private static final long SHAKE_INTERVAL = 2000L;

    private final Activity activity;
    private long lastShakeTime = 0;

    public MySensorEventListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are ignored.
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // All three axes below 15 means no shake; gravity alone, about 9.8 on one axis, keeps a
        // resting phone under the threshold.
        if (Math.abs(x) < SHAKE_THRESHOLD && Math.abs(y) < SHAKE_THRESHOLD && Math.abs(z) < SHAKE_THRESHOLD) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: after a shake accepted at time t, one at t+1500 is dropped and leaves
        // lastShakeTime unchanged, while one at t+2000 passes.
        if (now - lastShakeTime < SHAKE_INTERVAL) {
            return;
        }
        lastShakeTime = now;
        BuryingPointUtils.onEventObject(activity, BuryingPointConstant.SHAKE_WRITE_DAILY_EVENT);
        ARouter.getInstance().build("/message/dailyManagerActivity")
                .withString("showPosition", "1")
                .navigation(activity);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
