/*
 * Treats a tap less than one second after the last accepted tap as a repeat, using one
 * process-wide timestamp on the monotonic clock.
 */
package com.elmelio.common_library.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -1;

    /**
     * 距上次点击不足一秒为重复点击
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = SystemClock.elapsedRealtime();
        boolean isDoubleClick = lastClickTime >= 0 && currentTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!isDoubleClick) {
            // Only accepted taps move the mark: accepted at 5000 ms, rejected at 5600, accepted
            // again at 6100.
            lastClickTime = currentTime;
        }
        return isDoubleClick;
    }

    public static boolean isNotDoubleClick() {
        return !isDoubleClick();
    }
}
