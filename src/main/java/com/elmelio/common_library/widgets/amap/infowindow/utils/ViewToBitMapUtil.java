/*
 * Renders a view that need not be attached into a bitmap: it measures the view with no size
 * limits, lays it out at that size, then draws it on an ARGB_8888 canvas.
 */
package com.elmelio.common_library.widgets.amap.infowindow.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把一个视图画成图片（用作地图标记）
 */
public class ViewToBitMapUtil {

    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Each side is at least 1 px, since createBitmap rejects a zero width or height.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
