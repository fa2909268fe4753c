/*
 * Click listener that passes a click on to onNoDoubleClick only if more than 500 ms have passed
 * since the last click it accepted.
 */
package com.elmelio.common_library.widgets.interfaces;

import android.view.View;

import java.util.Calendar;

/**
 * 防止控件快速点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于500毫秒
    public final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only an accepted click moves lastClickTime forward, so repeated fast taps cannot stretch
        // the wait.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    protected abstract void onNoDoubleClick(View view);
}
