/*
 * Converts dp to whole pixels by screen density, rounding to nearest: 10 dp at density 2.75 gives
 * 28 px.
 */
package com.elmelio.common_library.widgets.amap.cluster;

import android.content.Context;

/**
 * 聚合范围换算：dp 转像素
 */
public class ClusterUtils {

    private ClusterUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
