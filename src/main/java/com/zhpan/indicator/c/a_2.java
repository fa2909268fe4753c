/*
 * Reads the IndicatorView styled attributes into a b_2 config, using built-in defaults for any
 * attribute that is absent. When attrs is null it returns at once and leaves the config unchanged.
 */
package com.zhpan.indicator.c;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Reads the IndicatorView XML attributes into the indicator options.
 */
public class a_2 {

    public static void a(Context context, AttributeSet attrs, b_2 config) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.zhpan.indicator.a_2.IndicatorView);
            // Slide mode, style and orientation all default to 0 when the attribute is not set.
            int slideMode = typedArray.getInt(com.zhpan.indicator.a_2.IndicatorView_vpi_slide_mode, 0);
            int indicatorStyle = typedArray.getInt(com.zhpan.indicator.a_2.IndicatorView_vpi_style, 0);
            // When a colour attribute is not set, a fixed fallback colour is parsed and used
            // instead.
            int checkedColor = typedArray.getColor(com.zhpan.indicator.a_2.IndicatorView_vpi_slider_checked_color,
                    Color.parseColor("#6C6D72"));
            int normalColor = typedArray.getColor(com.zhpan.indicator.a_2.IndicatorView_vpi_slider_normal_color,
                    Color.parseColor("#8C18171C"));
            int orientation = typedArray.getInt(com.zhpan.indicator.a_2.IndicatorView_vpi_orientation, 0);
            // Its result is the default radius, used when the radius attribute is absent.
            float dp2px = com.zhpan.indicator.d.a_2.a(8.0F);
            float radius = typedArray.getDimension(com.zhpan.indicator.a_2.IndicatorView_vpi_slider_radius, dp2px);
            config.n(checkedColor);
            config.s(normalColor);
            config.u(orientation);
            config.r(indicatorStyle);
            config.w(slideMode);
            // Passes the diameter as both arguments, so a radius of 8 becomes 16 and 16.
            config.B(radius * 2f, radius * 2f);
            // The TypedArray is recycled only after the last read, because its values cannot be
            // used once it is recycled.
            typedArray.recycle();
        }
    }
}
