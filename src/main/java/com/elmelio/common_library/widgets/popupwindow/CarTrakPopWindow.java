/*
 * Popup holding the playback speed choices, sized to its content.
 */
package com.elmelio.common_library.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elmelio.common_library.R;

/**
 * 轨迹回放倍速选择：1x、2x、3x 三项，点击行为由页面设置
 */
public class CarTrakPopWindow extends PopupWindow {

    public CarTrakPopWindow(Context context) {
        // The last argument makes it focusable, so it takes key input and the back key closes it.
        super(LayoutInflater.from(context).inflate(R.layout.common_helpers_car_trak_pop, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
